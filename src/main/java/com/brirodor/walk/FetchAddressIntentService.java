/*
 * Runs on the IntentService worker thread. It reads the ResultReceiver and Location extras and
 * asks Geocoder for at most one address at that point. It joins that address's lines with newlines
 * and sends the text back under RESULT_DATA_KEY. When Geocoder finds no address or throws
 * IOException, a fixed message is sent in its place, so the receiver still gets a reply in those
 * cases.
 */
package com.brirodor.walk;

import android.app.IntentService;
import android.content.Intent;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Turns the Location that MainActivity sends into an address with Geocoder and sends the address
 * text, or a message when there is none, back to MainActivity's receiver.
 */
public class FetchAddressIntentService extends IntentService {

	public FetchAddressIntentService() {
		// The name passed to IntentService names its worker thread.
		super("FetchAddressIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Both extras are preconditions: the sender must set the receiver and the location,
		// because both are used below without a null check.
		ResultReceiver receiver = intent.getParcelableExtra("com.brirodor.walk.RECEIVER");
		Location location = intent.getParcelableExtra("com.brirodor.walk.LOCATION_DATA_EXTRA");
		String message;
		try {
			List<android.location.Address> addresses = new Geocoder(this, Locale.getDefault())
					.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			if (addresses == null || addresses.isEmpty()) {
				message = "No address found.";
			} else {
				android.location.Address address = addresses.get(0);
				StringBuilder lines = new StringBuilder();
				for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
					lines.append(i == 0 ? "" : "\n").append(address.getAddressLine(i));
				}
				message = lines.toString();
			}
		} catch (IOException e) {
			message = "Geocoder service not available.";
		}
		Bundle resultData = new Bundle();
		resultData.putString("com.brirodor.walk.RESULT_DATA_KEY", message);
		// Result code 0 is the only code sent, so the receiver can tell an address from a failure
		// only by the message text.
		receiver.send(0, resultData);
	}
}
