// Stand-in for the second ad SDK's callback interface, which cannot be had here.
package io.presage.utils;

public interface IADHandler {
	void onAdClosed();

	void onAdDisplayed();

	void onAdError(int code);

	void onAdFound();

	void onAdNotFound();
}
