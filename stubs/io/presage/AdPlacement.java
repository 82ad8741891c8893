// Stand-in for the second ad SDK's ad request: with no ad network here, load() reports at once
// that an ad was found, and nothing is shown.
package io.presage;

import android.content.Context;

import io.presage.utils.IADHandler;

public class AdPlacement {

	public AdPlacement(Context context) {
	}

	public void load(IADHandler handler) {
		handler.onAdFound();
	}
}
