/*
 * Lists museums either within a distance band of the present position or whose names contain a
 * search text, and opens a tapped museum in ShowWeb. onCreate splits the GEOINFO and MUSEINFO
 * extras and calls processHash to fill the name, coordinate and url maps from an XML file in
 * private storage. It then measures each museum's distance from the present position, files each
 * museum into Address lists, sorts those lists and copies their text into labels for the list
 * view. onListItemClick splits a tapped label back into name and distance text, looks both up in
 * the same maps, and starts ShowWeb with a backtick-joined data string. processHash must fill the
 * maps before either method reads them.
 */
package com.brirodor.walk;

import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * All map keys are trimmed attribute text, so latitudes compare as strings: "37.50" and "37.5" are
 * different keys.
 */
public class MuseumList extends ListActivity {
	HashMap<String, String> placeNameByLat; // key: lat, value: name
	HashMap<String, String> latByPlaceName; // key: name, value: lat
	HashMap<String, String> url1ByPlaceName; // key: name
	HashMap<String, String> url2ByPlaceName; // key: name
	HashMap<String, String> url3ByPlaceName; // key: name
	HashMap<String, String> lonByLat; // key: lat, value: lon
	ArrayList<String> al;
	ArrayList<String> labels;
	ArrayList<String> al3;
	/**
	 * Museums at most 3 miles or 5 km away, depending on isMile.
	 */
	ArrayList<Address> al_5;
	/**
	 * Museums beyond the first band, up to 15 miles or 20 km.
	 */
	ArrayList<Address> al_20;
	/**
	 * Museums beyond the second band, up to 30 miles or 50 km; anything farther is left out of
	 * every list.
	 */
	ArrayList<Address> al_50;
	/**
	 * Museums whose name matches the search text, with no distance limit; filled only when
	 * distance is not all digits.
	 */
	ArrayList<Address> al_choice;
	/**
	 * Heading text for the selection view, chosen by band and language; it stays null for a
	 * language code not handled below.
	 */
	String tellDistance = null;
	/**
	 * First GEOINFO field: a band value such as "5", "20" or "50", or else free text used as a
	 * name search.
	 */
	String distance;
	/**
	 * Present position as raw text; it is parsed for the distance work and also forwarded unparsed
	 * in the URLSTRING extra.
	 */
	String lat_s;
	String lon_s;
	/**
	 * One of the codes en, zh, kr, jp, es, de, fr, ru; it picks the XML attributes, the label
	 * wording and the parsing pattern, so all three must agree.
	 */
	String lang;
	/**
	 * True shows distances in miles with 3/15/30-mile bands; false uses kilometres with 5/20/50 km
	 * bands.
	 */
	boolean isMile;
	boolean number = false;
	/**
	 * Name of the file that processHash opens with openFileInput, taken from the last GEOINFO
	 * field.
	 */
	String XMLFILE;
	Bitmap stored;
	/**
	 * Shows the heading and the number of listed museums.
	 */
	TextView selection;
	/**
	 * Shows either the tap instruction or the no-result message.
	 */
	TextView display;
	/**
	 * Set by onCreate from MUSEINFO, and forwarded by onListItemClick.
	 */
	private String zipname;
	/**
	 * Second MUSEINFO field; it is joined back with zipname when the next activity starts.
	 */
	private String xmluri2;

	/**
	 * The steps run in a fixed order: read the extras, load the maps, compute distances into
	 * lists, sort, build labels, then set the adapter and the texts.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		placeNameByLat = new HashMap<String, String>();
		latByPlaceName = new HashMap<String, String>();
		url1ByPlaceName = new HashMap<String, String>();
		url2ByPlaceName = new HashMap<String, String>();
		url3ByPlaceName = new HashMap<String, String>();
		lonByLat = new HashMap<String, String>();
		al = new ArrayList<String>();
		labels = new ArrayList<String>();
		al3 = new ArrayList<String>();
		al_5 = new ArrayList<Address>();
		al_20 = new ArrayList<Address>();
		al_50 = new ArrayList<Address>();
		al_choice = new ArrayList<Address>();
		// The layout must be set before findViewById can return the two text views.
		setContentView(R.layout.sub);

		selection = (TextView) findViewById(R.id.selection);
		display = (TextView) findViewById(R.id.display);
		selection.setBackgroundColor(Color.rgb(61, 1, 255));
		display.setBackgroundColor(Color.rgb(61, 1, 255));
		Intent intent = getIntent();
		// A missing ISMILE extra counts as false, so kilometres are the default.
		isMile = intent.getBooleanExtra("ISMILE", false);

		// GEOINFO: distance`lat`lon`lang`xml file
		String geoinfo = intent.getStringExtra("GEOINFO");
		// Each pattern keeps one of five backtick-separated fields. For "5`37.5`127.0`en`m.xml"
		// this gives distance "5", lat_s "37.5", lon_s "127.0", lang "en" and XMLFILE "m.xml".
		// With more than five fields, the greedy (.+) groups absorb the extra backticks. With
		// fewer fields nothing matches, and replaceAll returns the whole text for every field.
		distance = geoinfo.replaceAll("(.+)`.+`.+`.+`.+", "$1");
		lat_s = geoinfo.replaceAll(".+`(.+)`.+`.+`.+", "$1");
		lon_s = geoinfo.replaceAll(".+`.+`(.+)`.+`.+", "$1");
		lang = geoinfo.replaceAll(".+`.+`.+`(.+)`.+", "$1");
		XMLFILE = geoinfo.replaceAll(".+`.+`.+`.+`(.+)", "$1");

		String museinfo = intent.getStringExtra("MUSEINFO");
		// The split falls at the last backtick, so "a`b`c" gives zipname "a`b" and xmluri2 "c".
		// Text without a backtick leaves both fields equal to the whole text.
		zipname = museinfo.replaceAll("(.+)`.+", "$1");
		xmluri2 = museinfo.replaceAll(".+`(.+)", "$1");
		// This call must come after XMLFILE and lang are set and before the distance loops, which
		// read only the maps that it fills.
		processHash(lang);

		Double pin_lat = 0.0;
		Double pin_lon = 0.0;
		// When either coordinate fails to parse, the point 0,0 becomes the origin for every
		// distance below, so band results then reflect that point rather than the user.
		try {
			pin_lat = Double.parseDouble(lat_s); // present lat
			pin_lon = Double.parseDouble(lon_s); // present lon
		} catch (NumberFormatException e) {
			Toast.makeText(this, "Turn on GPS in your phone.", Toast.LENGTH_SHORT).show();
			pin_lat = 0.0;
			pin_lon = 0.0;
		}

		String key = null;
		String value = null;
		// All-digit text selects band mode and fills al_5, al_20 and al_50. Only "5", "20" and
		// "50" show those lists further down. Any other number, such as "10", reaches the search
		// heading with al_choice empty, so the screen reports that no museum was found.
		if (distance.matches("\\d+")) { // numeric distance: list museums by range
			// processHash puts each latitude key into lonByLat and placeNameByLat together, so
			// name is found for every key visited here.
			for (Map.Entry<String, String> me : lonByLat.entrySet()) {
				key = me.getKey(); // lat
				value = me.getValue(); // lon

				Double target_lat = Double.parseDouble(key); // target lat
				Double target_lon = Double.parseDouble(value); // target lon
				String name = placeNameByLat.get(key);

				// The provider strings only label the Location objects; distanceTo uses just the
				// coordinates.
				Location l1 = new Location("presentLOC");
				l1.setLatitude(pin_lat);
				l1.setLongitude(pin_lon);
				Location l2 = new Location("targetLOC");
				l2.setLatitude(target_lat);
				l2.setLongitude(target_lon);

				float d = l2.distanceTo(l1);
				// distanceTo returns metres as a float, and the cast truncates toward zero, so
				// 4828.9 becomes 4828. n is the distance in meters.
				int n = (int) d;

				// compare target_lat & target_lon to user's lat & lon.
				String doubleFormat = null;
				// Only a name attribute whose text is "null" is skipped. A missing name attribute
				// gives an empty name, which is still listed.
				if (!name.equals("null")) {
					// Bands are always measured in metres. Only the text and the thresholds change
					// with the unit.
					if (isMile) { // adjust units and classify al using
									// conditionals.
						doubleFormat = String.format("%.2f", n / 1.609344 / 1000d); // distance
																								// in
																								// miles.
						double shortBy = n; // distance in meters
						// The thresholds are 3, 15 and 30 times 1609.344 metres. n = 8046 is above
						// 4828.032 and at most 24140.16, so that museum goes into al_20.
						if (shortBy <= 4828.032) { // if within 3 miles from my
													// location...
							if (lang.equals("en"))
								al_5.add(new Address(name + ", distance: " + doubleFormat + " miles away.", n));
							else if (lang.equals("zh"))
								al_5.add(new Address(name + " 距离: " + doubleFormat + " 英里远", n));
							else if (lang.equals("kr"))
								al_5.add(new Address(name + " 거리 :" + doubleFormat + "마일입니다", n));
							else if (lang.equals("jp"))
								al_5.add(new Address(name + " 距離: " + doubleFormat + " マイルです", n));
							else if (lang.equals("es"))
								al_5.add(new Address(name + ", situado " + doubleFormat + " millas de distancia.", n));
							else if (lang.equals("de"))
								al_5.add(new Address(name + ", gelegen " + doubleFormat + " Meilen entfernt.", n));
							else if (lang.equals("fr"))
								al_5.add(new Address(name + ", situé " + doubleFormat + " miles de distance.", n));
							else if (lang.equals("ru"))
								al_5.add(new Address(name + ", расстояние: " + doubleFormat + " miles далеко.", n));
						} else if (shortBy <= 24140.16 && shortBy > 4828.032) {
							// Same wording as the first band, but the entry goes into al_20.
							if (lang.equals("en"))
								al_20.add(new Address(name + ", distance: " + doubleFormat + " miles away.", n));
							else if (lang.equals("zh"))
								al_20.add(new Address(name + " 距离: " + doubleFormat + " 英里远", n));
							else if (lang.equals("kr"))
								al_20.add(new Address(name + " 거리 :" + doubleFormat + "마일입니다", n));
							else if (lang.equals("jp"))
								al_20.add(new Address(name + " 距離: " + doubleFormat + " マイルです", n));
							else if (lang.equals("es"))
								al_20.add(new Address(name + ", situado " + doubleFormat + " millas de distancia.", n));
							else if (lang.equals("de"))
								al_20.add(new Address(name + ", gelegen " + doubleFormat + " Meilen entfernt.", n));
							else if (lang.equals("fr"))
								al_20.add(new Address(name + ", situé " + doubleFormat + " miles de distance.", n));
							else if (lang.equals("ru"))
								al_20.add(new Address(name + ", расстояние: " + doubleFormat + " miles далеко.", n));
						} else if (shortBy <= 48280.32 && shortBy > 24140.16) {
							// Same wording again, but the entry goes into al_50; a museum beyond
							// 48280.32 m matches no branch and is dropped.
							if (lang.equals("en"))
								al_50.add(new Address(name + ", distance: " + doubleFormat + " miles away.", n));
							else if (lang.equals("zh"))
								al_50.add(new Address(name + " 距离: " + doubleFormat + " 英里远", n));
							else if (lang.equals("kr"))
								al_50.add(new Address(name + " 거리 :" + doubleFormat + "마일입니다", n));
							else if (lang.equals("jp"))
								al_50.add(new Address(name + " 距離: " + doubleFormat + " マイルです", n));
							else if (lang.equals("es"))
								al_50.add(new Address(name + ", situado " + doubleFormat + " millas de distancia.", n));
							else if (lang.equals("de"))
								al_50.add(new Address(name + ", gelegen " + doubleFormat + " Meilen entfernt.", n));
							else if (lang.equals("fr"))
								al_50.add(new Address(name + ", situé " + doubleFormat + " miles de distance.", n));
							else if (lang.equals("ru"))
								al_50.add(new Address(name + ", расстояние: " + doubleFormat + " miles далеко.", n));
						}
					}
					// if the user selected to view distance in Kilometers...
					else {
						// n = 4828 gives "4.83" and, being at most 5000, lands in al_5; n = 12340
						// gives "12.34" and lands in al_20.
						doubleFormat = String.format("%.2f", n / 1000d); // distance
																					// in
																					// kilometers.
						if (n <= 5000) {
							// Only these eight codes add an entry; any other lang adds nothing,
							// and processHash loads nothing for it either.
							if (lang.equals("en"))
								al_5.add(new Address(name + ", distance: " + doubleFormat + " Km away.", n));
							else if (lang.equals("zh"))
								al_5.add(new Address(name + " 距离: " + doubleFormat + " 公里", n));
							else if (lang.equals("kr"))
								al_5.add(new Address(name + " 거리 :" + doubleFormat + "Km입니다", n));
							else if (lang.equals("jp"))
								al_5.add(new Address(name + " 距離: " + doubleFormat + " Km です", n));
							else if (lang.equals("es"))
								al_5.add(new Address(name + ", situado " + doubleFormat + " Km de distancia.", n));
							else if (lang.equals("de"))
								al_5.add(new Address(name + ", gelegen " + doubleFormat + " Km entfernt.", n));
							else if (lang.equals("fr"))
								al_5.add(new Address(name + ", situé " + doubleFormat + " Km de distance.", n));
							else if (lang.equals("ru"))
								al_5.add(new Address(name + ", расстояние: " + doubleFormat + " Km далеко.", n));
						} else if (n <= 20000 && n > 5000) {
							if (lang.equals("en"))
								al_20.add(new Address(name + ", distance: " + doubleFormat + " Km away.", n));
							else if (lang.equals("zh"))
								al_20.add(new Address(name + " 距离: " + doubleFormat + " 公里", n));
							else if (lang.equals("kr"))
								al_20.add(new Address(name + " 거리 :" + doubleFormat + "Km입니다", n));
							else if (lang.equals("jp"))
								al_20.add(new Address(name + " 距離: " + doubleFormat + " Km です", n));
							else if (lang.equals("es"))
								al_20.add(new Address(name + ", situado " + doubleFormat + " Km de distancia.", n));
							else if (lang.equals("de"))
								al_20.add(new Address(name + ", gelegen " + doubleFormat + " Km entfernt.", n));
							else if (lang.equals("fr"))
								al_20.add(new Address(name + ", situé " + doubleFormat + " Km de distance.", n));
							else if (lang.equals("ru"))
								al_20.add(new Address(name + ", расстояние: " + doubleFormat + " Km далеко.", n));
						} else if (n <= 50000 && n > 20000) { // if smaller than
																// 50 Km from my
																// location...
							if (lang.equals("en"))
								al_50.add(new Address(name + ", distance: " + doubleFormat + " Km away.", n));
							else if (lang.equals("zh"))
								al_50.add(new Address(name + " 距离: " + doubleFormat + " 公里", n));
							else if (lang.equals("kr"))
								al_50.add(new Address(name + " 거리 :" + doubleFormat + "Km입니다", n));
							else if (lang.equals("jp"))
								al_50.add(new Address(name + " 距離: " + doubleFormat + " Km です", n));
							else if (lang.equals("es"))
								al_50.add(new Address(name + ", situado " + doubleFormat + " Km de distancia.", n));
							else if (lang.equals("de"))
								al_50.add(new Address(name + ", gelegen " + doubleFormat + " Km entfernt.", n));
							else if (lang.equals("fr"))
								al_50.add(new Address(name + ", situé " + doubleFormat + " Km de distance.", n));
							else if (lang.equals("ru"))
								al_50.add(new Address(name + ", расстояние: " + doubleFormat + " Km далеко.", n));
						}
					}
				}
			}
		}
		// otherwise the distance text is a search term matched against the
		// museum names.
		else
			for (Map.Entry<String, String> me : latByPlaceName.entrySet()) {
				// Search mode iterates names, not latitudes, so one row is added per distinct
				// name.
				key = me.getKey();
				// Pattern.quote makes the search text literal, and (?i) makes it case-insensitive,
				// so "art" finds "Modern Art Museum". Text made only of spaces trims to empty, and
				// the pattern then matches every name. Text such as " 5 " fails the \d+ test and
				// is searched as "5".
				if (key.matches(".*(?i)" + Pattern.quote(distance.trim()) + ".*")) {
					String itemToAdd = key;
					String object_lat = latByPlaceName.get(key); // target lat
					// The longitude is reached through the latitude: name to lat in latByPlaceName,
					// then lat to lon in lonByLat.
					String object_lon = lonByLat.get(latByPlaceName.get(key));
					// Both values come from the same XML element through the latitude key, unless
					// a duplicate latitude overwrote lonByLat.
					Double target_lat = Double.parseDouble(object_lat); // target
																			// lat
					Double target_lon = Double.parseDouble(object_lon); // target
																			// lon
					Location l1 = new Location("presentLOC");
					l1.setLatitude(pin_lat);
					l1.setLongitude(pin_lon);
					Location l2 = new Location("targetLOC");
					l2.setLatitude(target_lat);
					l2.setLongitude(target_lon);

					float d = l2.distanceTo(l1);
					// n is the distance in meters.
					int n = (int) d;
					// The unit and label wording match band mode, but every matching museum is
					// added whatever its distance.
					if (isMile) { // adjust units and classify al using
									// conditionals.
						String doubleFormat = String.format("%.2f", n / 1.609344 / 1000d); // distance
																									// in
																									// miles.
						if (lang.equals("en"))
							al_choice.add(new Address(itemToAdd.trim() + ", distance: " + doubleFormat + " miles away.", n));
						else if (lang.equals("zh"))
							al_choice.add(new Address(itemToAdd.trim() + " 距离: " + doubleFormat + " 英里远", n));
						else if (lang.equals("kr"))
							al_choice.add(new Address(itemToAdd.trim() + " 거리 :" + doubleFormat + "마일입니다", n));
						else if (lang.equals("jp"))
							al_choice.add(new Address(itemToAdd.trim() + " 距離: " + doubleFormat + " マイルです", n));
						else if (lang.equals("es"))
							al_choice.add(new Address(itemToAdd.trim() + ", situado " + doubleFormat + " millas de distancia.", n));
						else if (lang.equals("de"))
							al_choice.add(new Address(itemToAdd.trim() + ", gelegen " + doubleFormat + " Meilen entfernt.", n));
						else if (lang.equals("fr"))
							al_choice.add(new Address(itemToAdd.trim() + ", situé " + doubleFormat + " miles de distance.", n));
						else if (lang.equals("ru"))
							al_choice.add(new Address(itemToAdd.trim() + ", расстояние: " + doubleFormat + " miles далеко.", n));
					} else { // if the user selected to view distance in
								// Kilometers...
						String doubleFormat = String.format("%.2f", n / 1000d); // kilometer
																							// in
																							// double.
						if (lang.equals("en"))
							al_choice.add(new Address(itemToAdd.trim() + ", distance: " + doubleFormat + " Km away.", n));
						else if (lang.equals("zh"))
							al_choice.add(new Address(itemToAdd.trim() + " 距离:  " + doubleFormat + " 公里", n));
						else if (lang.equals("kr"))
							al_choice.add(new Address(itemToAdd.trim() + " 거리 :" + doubleFormat + "Km입니다", n));
						else if (lang.equals("jp"))
							al_choice.add(new Address(itemToAdd.trim() + " 距離: " + doubleFormat + " Km です", n));
						else if (lang.equals("es"))
							al_choice.add(new Address(itemToAdd.trim() + ", situado " + doubleFormat + " Km de distancia.", n));
						else if (lang.equals("de"))
							al_choice.add(new Address(itemToAdd.trim() + ", gelegen " + doubleFormat + " Km entfernt.", n));
						else if (lang.equals("fr"))
							al_choice.add(new Address(itemToAdd.trim() + ", situé " + doubleFormat + " Km de distance.", n));
						else if (lang.equals("ru"))
							al_choice.add(new Address(itemToAdd.trim() + ", расстояние: " + doubleFormat + " Km далеко.", n));
					}
				}
			}

		// Each list is ordered separately by AddressComparator before its strings are copied into
		// labels.
		Collections.sort(al_choice, new AddressComparator());
		Collections.sort(al_5, new AddressComparator());
		Collections.sort(al_20, new AddressComparator());
		Collections.sort(al_50, new AddressComparator());

		// The iterators are taken after sorting, so labels follow the sorted order within each
		// list.
		Iterator<Address> itr = al_5.iterator();
		Iterator<Address> itr2 = al_20.iterator();
		Iterator<Address> itr3 = al_50.iterator();
		// Bands are cumulative. "5" shows al_5, "20" appends al_20 after al_5, and "50" appends
		// al_50 as well, with the nearer band always first.
		if (distance.equals("5")) { // when user selects option of 5km or 3
									// miles.
			if (isMile) {
				if (lang.equals("en"))
					tellDistance = "Within 3 miles";
				else if (lang.equals("kr"))
					tellDistance = "3 ml 이내";
				else if (lang.equals("jp"))
					tellDistance = "3 ml 以内";
				else if (lang.equals("zh"))
					tellDistance = "3英里内";
				else if (lang.equals("es"))
					tellDistance = "en 3 ml";
				else if (lang.equals("de"))
					tellDistance = "im Umkreis von 3 ml";
				else if (lang.equals("fr"))
					tellDistance = "moin de 3 ml";
				else if (lang.equals("ru"))
					tellDistance = "В течение 3 ml";
			} else {
				if (lang.equals("en"))
					tellDistance = "Within 5 KM";
				else if (lang.equals("kr"))
					tellDistance = "5KM 이내";
				else if (lang.equals("jp"))
					tellDistance = "5KM以内";
				else if (lang.equals("zh"))
					tellDistance = "5公里范围内";
				else if (lang.equals("es"))
					tellDistance = "en 5 KM";
				else if (lang.equals("de"))
					tellDistance = "im Umkreis von 5 KM";
				else if (lang.equals("fr"))
					tellDistance = "moin de 5 KM";
				else if (lang.equals("ru"))
					tellDistance = "В течение 5 KM";
			}
			while (itr.hasNext())
				labels.add(itr.next().toString());
		} else if (distance.equals("20")) { // when user selects option of 20km
											// or 15miles.
			if (isMile) {
				if (lang.equals("en"))
					tellDistance = "Within 15 miles";
				else if (lang.equals("kr"))
					tellDistance = "15 ml 이내";
				else if (lang.equals("jp"))
					tellDistance = "15 ml 以内";
				else if (lang.equals("zh"))
					tellDistance = "15英里内";
				else if (lang.equals("es"))
					tellDistance = "en 15 ml";
				else if (lang.equals("de"))
					tellDistance = "im Umkreis von 15 ml";
				else if (lang.equals("fr"))
					tellDistance = "moin de 15 ml";
				else if (lang.equals("ru"))
					tellDistance = "В течение 15 ml";
			} else {
				if (lang.equals("en"))
					tellDistance = "Within 20 KM";
				else if (lang.equals("kr"))
					tellDistance = "20KM 이내";
				else if (lang.equals("jp"))
					tellDistance = "20KM以内";
				else if (lang.equals("zh"))
					tellDistance = "20公里范围内";
				else if (lang.equals("es"))
					tellDistance = "en 20 KM";
				else if (lang.equals("de"))
					tellDistance = "im Umkreis von 20 KM";
				else if (lang.equals("fr"))
					tellDistance = "moin de 20 KM";
				else if (lang.equals("ru"))
					tellDistance = "В течение 20 KM";
			}
			// al_5 entries come first, then al_20 entries, so the two separately sorted lists are
			// simply concatenated.
			while (itr.hasNext())
				labels.add(itr.next().toString()); // both 5, 20 are used now!
			while (itr2.hasNext())
				labels.add(itr2.next().toString());
		} else if (distance.equals("50")) { // when user selects option of 50km
											// or 30miles.
			if (isMile) {
				if (lang.equals("en"))
					tellDistance = "Within 30 miles";
				else if (lang.equals("kr"))
					tellDistance = "30 ml 이내";
				else if (lang.equals("it"))
					tellDistance = "entro 30 ml";
				else if (lang.equals("jp"))
					tellDistance = "30 ml 以内";
				else if (lang.equals("zh"))
					tellDistance = "30英里内";
				else if (lang.equals("es"))
					tellDistance = "en 30 ml";
				else if (lang.equals("de"))
					tellDistance = "im Umkreis von 30 ml";
				else if (lang.equals("fr"))
					tellDistance = "moin de 30 ml";
				else if (lang.equals("ru"))
					tellDistance = "В течение 30 ml";
			} else {
				if (lang.equals("en"))
					tellDistance = "Within 50 KM";
				else if (lang.equals("kr"))
					tellDistance = "50KM 이내";
				else if (lang.equals("jp"))
					tellDistance = "50KM以内";
				else if (lang.equals("zh"))
					tellDistance = "50公里范围内";
				else if (lang.equals("es"))
					tellDistance = "en 50 KM";
				else if (lang.equals("de"))
					tellDistance = "im Umkreis von 50 KM";
				else if (lang.equals("fr"))
					tellDistance = "moin de 50 KM";
				else if (lang.equals("ru"))
					tellDistance = "В течение 50 KM";
			}
			// All three bands are appended in order, nearest band first.
			while (itr.hasNext())
				labels.add(itr.next().toString());
			while (itr2.hasNext())
				labels.add(itr2.next().toString());
			while (itr3.hasNext())
				labels.add(itr3.next().toString());
		}

		else {
			if (lang.equals("en"))
				tellDistance = "Searched museums";
			else if (lang.equals("kr"))
				tellDistance = "검색 박물관";
			else if (lang.equals("jp"))
				tellDistance = "該当するミュージアム";
			else if (lang.equals("zh"))
				tellDistance = "搜查博物馆";
			else if (lang.equals("es"))
				tellDistance = "museos buscados";
			else if (lang.equals("de"))
				tellDistance = "Gesucht Museen";
			else if (lang.equals("fr"))
				tellDistance = "musées recherchés";
			else if (lang.equals("ru"))
				tellDistance = "Обысканный музеи";
			// al_choice is filled only in search mode, so a number not handled above adds no rows
			// here.
			Iterator<Address> itrk = al_choice.iterator();
			while (itrk.hasNext())
				labels.add(itrk.next().toString());
		}
		// labels backs the adapter, and onListItemClick reads labels by position, so rows and
		// labels entries must stay aligned.
		ArrayAdapter<String> aa = new ArrayAdapter<String>(this, R.layout.row, R.id.label, labels);
		// The adapter is set after labels is fully built; it does not sort or filter the rows.
		setListAdapter(aa);

		// With no rows, display explains that nothing was found, and selection keeps the text from
		// the layout.
		if (labels.size() != 0) {
			if (lang.equals("en"))
				display.setText("Tap the museum name.");
			else if (lang.equals("kr"))
				display.setText("박물관 이름을 누릅니다");
			else if (lang.equals("jp"))
				display.setText("館名をタップします");
			else if (lang.equals("zh"))
				display.setText("点击馆名");
			else if (lang.equals("es"))
				display.setText("Escriba el nombre del museo.");
			else if (lang.equals("de"))
				display.setText("Tippen Sie auf den Namen Museum.");
			else if (lang.equals("fr"))
				display.setText("Tapez le nom du musée.");
			else if (lang.equals("ru"))
				display.setText("Нажмите на имя музея.");
			// For jp with "5KM以内" and 3 rows, this gives "  5KM以内に3 件:"; other languages give text
			// such as "  Within 5 KM: 3".
			if (lang.equals("jp"))
				selection.setText("  " + tellDistance + "に" + labels.size() + " 件:");
			else
				selection.setText("  " + tellDistance + ": " + labels.size());
		} else {
			if (lang.equals("en"))
				display.setText("No museum is found.");
			else if (lang.equals("kr"))
				display.setText("박물관은 발견되지 않습니다.");
			else if (lang.equals("jp"))
				display.setText("該当するミュージアムはありません");
			else if (lang.equals("zh"))
				display.setText("没有发现博物馆");
			else if (lang.equals("es"))
				display.setText("Ningún museo se encuentra.");
			else if (lang.equals("de"))
				display.setText("Kein Museum gefunden.");
			else if (lang.equals("fr"))
				display.setText("Aucun musée se trouve.");
			else if (lang.equals("ru"))
				display.setText("Нет музей не найден.");

		}
	}

	/**
	 * Turns the tapped row back into a museum name and a distance text, finds that museum's stored
	 * values, and passes them to ShowWeb.
	 */
	@Override
	public void onListItemClick(ListView parent, View v, int position, long id) {
		// Get the selected text. Do regex to separate it into name and
		// distance.
		String selected = labels.get(position);
		String distance = null;
		// Each pattern uses the same marker that onCreate placed in the label. The greedy ".+"
		// splits at the last marker, so "Museum A, distance: 1.23 Km away." gives distance "1.23
		// Km away." and selected "Museum A". An unknown lang leaves distance null and selected as
		// the whole label.
		if (lang.equals("en")) {
			distance = selected.replaceAll("^.+, distance:(.+)", "$1").trim();
			selected = selected.replaceAll("^(.+), distance:.+", "$1").trim();
		} else if (lang.equals("kr")) {
			distance = selected.replaceAll("^.+ 거리 :(.+)", "$1").trim();
			selected = selected.replaceAll("^(.+) 거리 :.+", "$1").trim();
		} else if (lang.equals("jp")) {
			distance = selected.replaceAll("^.+ 距離:(.+)", "$1").trim();
			selected = selected.replaceAll("^(.+) 距離:.+", "$1").trim();
		} else if (lang.equals("zh")) {
			distance = selected.replaceAll("^.+ 距离:(.+)", "$1").trim();
			selected = selected.replaceAll("^(.+) 距离:.+", "$1").trim();
		} else if (lang.equals("es")) {
			distance = selected.replaceAll("^.+, situado(.+)", "$1").trim();
			selected = selected.replaceAll("^(.+), situado.+", "$1").trim();
		} else if (lang.equals("de")) {
			distance = selected.replaceAll("^.+, gelegen(.+)", "$1").trim();
			selected = selected.replaceAll("^(.+), gelegen.+", "$1").trim();
		} else if (lang.equals("fr")) {
			distance = selected.replaceAll("^.+, situé(.+)", "$1").trim();
			selected = selected.replaceAll("^(.+), situé.+", "$1").trim();
		} else if (lang.equals("ru")) {
			distance = selected.replaceAll("^.+, расстояние:(.+)", "$1").trim();
			selected = selected.replaceAll("^(.+), расстояние:.+", "$1").trim();
		}

		// The lookup works only if the parsed name equals a latByPlaceName key exactly.
		// processHash stores trimmed names, the labels use trimmed names, and the regex result is
		// trimmed, so the doubled space in the zh search label is harmless. When no key matches, lat, lon and the
		// link values are null.
		String lat = latByPlaceName.get(selected); // get the lat by matching the name
		// When lat is null, the HashMap lookup for a null key also returns null here.
		String lon = lonByLat.get(lat);
		String url2Selected = url2ByPlaceName.get(selected);
		String url1Selected = url1ByPlaceName.get(selected);
		String url3Selected = url3ByPlaceName.get(selected);
		// Ten backtick-separated fields in this order: url1, url2, url3, present lat, present lon,
		// museum lat, museum lon, name, lang, distance text. A lookup that
		// missed adds the text "null".
		String dataString = url1Selected + "`" + url2Selected + "`" + url3Selected + "`" + lat_s + "`" + lon_s + "`" + lat + "`"
				+ lon + "`" + selected + "`" + lang + "`" + distance;
		// The data travels to ShowWeb through the URLSTRING, IMAGE and MUSEINFO extras set below.
		Intent fire = new Intent(this, ShowWeb.class);
		fire.putExtra("IMAGE", stored);
		if (dataString != null) {
			// commit writes synchronously, so the value is stored before the next activity
			// starts.
			SharedPreferences settings = this.getSharedPreferences("ISMILEFILE", MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			// ISMYLIST false: the data from the Intent will be used.
			editor.putBoolean("ISMYLIST", false);
			editor.commit();
			fire.putExtra("URLSTRING", dataString);
		}
		// Joining the two fields with a backtick rebuilds the MUSEINFO text that onCreate split,
		// so "a`b`c" is passed on unchanged.
		fire.putExtra("MUSEINFO", zipname + "`" + xmluri2);

		startActivity(fire);
	}

	/**
	 * Fills placeNameByLat, latByPlaceName, the three url maps and lonByLat from the XML file in
	 * the app's private storage, using the attribute set for the given language.
	 */
	private void processHash(String lang) {
		// try-with-resources closes the file stream, whether or not parsing succeeds.
		try (InputStream xmlfis = openFileInput(XMLFILE)) {
			DocumentBuilderFactory fac = DocumentBuilderFactory.newInstance();
			DocumentBuilder documentBuilder = fac.newDocumentBuilder();
			// A null system id is passed, so relative references in the XML have no base to
			// resolve against.
			Document document = documentBuilder.parse(xmlfis, null);
			// Each <m> element carries lat, lon and per-language attributes: <lang>1 is the name
			// key, <lang>2 goes to url1ByPlaceName, <lang>3 to url2ByPlaceName, and <lang>4 to
			// url3ByPlaceName. getAttribute returns an empty string for a missing attribute.
			NodeList nodeList = document.getElementsByTagName("m");
			Element element = null;
			String latitude = null;
			// lang is tested for each element; with a code outside the eight handled here the loop
			// adds nothing, and every map stays empty.
			for (int i = 0; i < nodeList.getLength(); i++) {
				if (lang.equals("kr")) {
					// The same trimmed latitude is used as the key in placeNameByLat and lonByLat
					// and as the value in latByPlaceName, so a lookup from name to lat to lon
					// stays consistent.
					latitude = ((Element) nodeList.item(i)).getAttribute("lat").trim();

					element = (Element) nodeList.item(i);
					// Keys collide on duplicates. A later museum with the same latitude string
					// overwrites placeNameByLat and lonByLat, and one with the same name overwrites
					// latByPlaceName and the three url maps.
					placeNameByLat.put(latitude, element.getAttribute("kr1").trim());
					latByPlaceName.put(element.getAttribute("kr1").trim(), element.getAttribute("lat").trim());
					url1ByPlaceName.put(element.getAttribute("kr1").trim(), element.getAttribute("kr2").trim());
					url2ByPlaceName.put(element.getAttribute("kr1").trim(), element.getAttribute("kr3").trim());
					url3ByPlaceName.put(element.getAttribute("kr1").trim(), element.getAttribute("kr4").trim());

					lonByLat.put(latitude, element.getAttribute("lon").trim());
				} else if (lang.equals("en")) {
					// Same layout as the kr branch, using the en1 to en4 attributes.
					latitude = ((Element) nodeList.item(i)).getAttribute("lat").trim();
					element = (Element) nodeList.item(i);
					placeNameByLat.put(latitude, element.getAttribute("en1").trim());
					latByPlaceName.put(element.getAttribute("en1").trim(), element.getAttribute("lat").trim());
					url1ByPlaceName.put(element.getAttribute("en1").trim(), element.getAttribute("en2").trim());
					url2ByPlaceName.put(element.getAttribute("en1").trim(), element.getAttribute("en3").trim());
					url3ByPlaceName.put(element.getAttribute("en1").trim(), element.getAttribute("en4").trim());

					lonByLat.put(latitude, element.getAttribute("lon").trim());
				} else if (lang.equals("jp")) {
					// Same layout, using the jp1 to jp4 attributes.
					latitude = ((Element) nodeList.item(i)).getAttribute("lat").trim();

					element = (Element) nodeList.item(i);
					placeNameByLat.put(latitude, element.getAttribute("jp1").trim());
					latByPlaceName.put(element.getAttribute("jp1").trim(), element.getAttribute("lat").trim());
					url1ByPlaceName.put(element.getAttribute("jp1").trim(), element.getAttribute("jp2").trim());
					url2ByPlaceName.put(element.getAttribute("jp1").trim(), element.getAttribute("jp3").trim());
					url3ByPlaceName.put(element.getAttribute("jp1").trim(), element.getAttribute("jp4").trim());

					lonByLat.put(latitude, element.getAttribute("lon").trim());
				} else if (lang.equals("zh")) {
					// Same layout, using the zh1 to zh4 attributes.
					latitude = ((Element) nodeList.item(i)).getAttribute("lat").trim();

					element = (Element) nodeList.item(i);
					placeNameByLat.put(latitude, element.getAttribute("zh1").trim());
					latByPlaceName.put(element.getAttribute("zh1").trim(), element.getAttribute("lat").trim());
					url1ByPlaceName.put(element.getAttribute("zh1").trim(), element.getAttribute("zh2").trim());
					url2ByPlaceName.put(element.getAttribute("zh1").trim(), element.getAttribute("zh3").trim());
					url3ByPlaceName.put(element.getAttribute("zh1").trim(), element.getAttribute("zh4").trim());

					lonByLat.put(latitude, element.getAttribute("lon").trim());
				} else if (lang.equals("es")) {
					// Same layout, using the es1 to es4 attributes.
					latitude = ((Element) nodeList.item(i)).getAttribute("lat").trim();

					element = (Element) nodeList.item(i);
					placeNameByLat.put(latitude, element.getAttribute("es1").trim());
					latByPlaceName.put(element.getAttribute("es1").trim(), element.getAttribute("lat").trim());
					url1ByPlaceName.put(element.getAttribute("es1").trim(), element.getAttribute("es2").trim());
					url2ByPlaceName.put(element.getAttribute("es1").trim(), element.getAttribute("es3").trim());
					url3ByPlaceName.put(element.getAttribute("es1").trim(), element.getAttribute("es4").trim());

					lonByLat.put(latitude, element.getAttribute("lon").trim());
				} else if (lang.equals("de")) {
					// Same layout, using the de1 to de4 attributes.
					latitude = ((Element) nodeList.item(i)).getAttribute("lat").trim();

					element = (Element) nodeList.item(i);
					placeNameByLat.put(latitude, element.getAttribute("de1").trim());
					latByPlaceName.put(element.getAttribute("de1").trim(), element.getAttribute("lat").trim());
					url1ByPlaceName.put(element.getAttribute("de1").trim(), element.getAttribute("de2").trim());
					url2ByPlaceName.put(element.getAttribute("de1").trim(), element.getAttribute("de3").trim());
					url3ByPlaceName.put(element.getAttribute("de1").trim(), element.getAttribute("de4").trim());

					lonByLat.put(latitude, element.getAttribute("lon").trim());
				} else if (lang.equals("fr")) {
					// Same layout, using the fr1 to fr4 attributes.
					latitude = ((Element) nodeList.item(i)).getAttribute("lat").trim();

					element = (Element) nodeList.item(i);
					placeNameByLat.put(latitude, element.getAttribute("fr1").trim());
					latByPlaceName.put(element.getAttribute("fr1").trim(), element.getAttribute("lat").trim());
					url1ByPlaceName.put(element.getAttribute("fr1").trim(), element.getAttribute("fr2").trim());
					url2ByPlaceName.put(element.getAttribute("fr1").trim(), element.getAttribute("fr3").trim());
					url3ByPlaceName.put(element.getAttribute("fr1").trim(), element.getAttribute("fr4").trim());

					lonByLat.put(latitude, element.getAttribute("lon").trim());
				} else if (lang.equals("ru")) {
					// Same layout, using the ru1 to ru4 attributes.
					latitude = ((Element) nodeList.item(i)).getAttribute("lat").trim();

					element = (Element) nodeList.item(i);
					placeNameByLat.put(latitude, element.getAttribute("ru1").trim());
					latByPlaceName.put(element.getAttribute("ru1").trim(), element.getAttribute("lat").trim());
					url1ByPlaceName.put(element.getAttribute("ru1").trim(), element.getAttribute("ru2").trim());
					url2ByPlaceName.put(element.getAttribute("ru1").trim(), element.getAttribute("ru3").trim());
					url3ByPlaceName.put(element.getAttribute("ru1").trim(), element.getAttribute("ru4").trim());

					lonByLat.put(latitude, element.getAttribute("lon").trim());
				}
			}
		} catch (Throwable t) {
			// A missing file or a parse error only shows a toast. The maps keep whatever was put
			// before the failure, and onCreate continues with them, reporting no museum when they
			// are empty.
			Toast.makeText(this, "Exception: " + t.toString(), Toast.LENGTH_SHORT).show();
		}
	}
}
