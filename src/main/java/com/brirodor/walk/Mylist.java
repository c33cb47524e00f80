/*
 * Shows a list of museums from the local SQLite table whose language matches the one passed in,
 * each with its distance from the given position. onCreate splits the incoming extras, reads every
 * row through FindData, builds one localized label per matching row and keeps the labels ordered
 * by AddressComparator. onListItemClick depends on the labels and the cursor left by onCreate. It
 * finds the tapped row again by name, packs that row's data into a backtick-separated string and
 * opens ShowWeb with it. The database is closed in onPause and the cursor in onDestroy.
 */
package com.brirodor.walk;

import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public class Mylist extends ListActivity {
	final String tag = "Mylist";
	TextView display, selection;
	private SQLiteDatabase db = null;
	private Cursor constantsCursor = null;
	/**
	 * The onCreate loop and onListItemClick read columns by index in the order of COLUMNS: 0 lang,
	 * 1 name, 2 lat, 3 lon, 4 to 6 the three urls.
	 */
	private static String TABLE_NAME = "museumJA";
	private static final String[] COLUMNS = { "lang", "name", "lat", "lon",
			"url1", "url2", "url3" };
	private static final String MYLIST = "mylist.txt";
	HashMap<String, String> gm = new HashMap<String, String>();
	HashMap<String, String> gm2 = new HashMap<String, String>();
	HashMap<String, String> gm3 = new HashMap<String, String>();
	HashMap<String, String> gm4 = new HashMap<String, String>();
	HashMap<String, String> gm5 = new HashMap<String, String>();
	HashMap<String, String> hm = new HashMap<String, String>();
	HashMap<String, String> lm = new HashMap<String, String>();
	ArrayList<String> al = new ArrayList<String>();
	/**
	 * The labels shown in the list, in the same order as al_choice; onListItemClick uses the
	 * tapped position as an index into this list.
	 */
	ArrayList<String> labels = new ArrayList<String>();
	ArrayList<String> al3 = new ArrayList<String>();
	ArrayList<Address> al_50 = new ArrayList<Address>();
	ArrayList<Address> al_choice = new ArrayList<Address>();
	String tellDistance = null;
	String lat_s, lon_s, rep_lang, lang;
	boolean isMylist = false, isMile;
	Bitmap stored;
	/**
	 * Kept only to be handed on unchanged to ShowWeb as the MUSEINFO extra.
	 */
	private static String zipname, xmluri2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sub);

		selection = (TextView) findViewById(R.id.selection);
		display = (TextView) findViewById(R.id.display);
		selection.setBackgroundColor(Color.rgb(255, 20, 147));
		display.setBackgroundColor(Color.rgb(255, 20, 147));

		DBHelper helper = new DBHelper(this);
		db = helper.getReadableDatabase();
		// The LATLON and MUSEINFO extras must be present; both are split with regexes right away.
		Intent in = getIntent();
		isMile = in.getBooleanExtra("ISMILE", false);
		stored = in.getParcelableExtra("IMAGE");

		// LATLON is "latitude`longitude`language"
		String gps = in.getStringExtra("LATLON");
		// Each regex replaces the whole string with one backtick-separated field. For example
		// "35.6`139.7`jp" gives lat_s "35.6", lon_s "139.7" and rep_lang "jp". Because the groups
		// are greedy, an extra backtick moves text into an earlier field.
		lat_s = gps.replaceAll("(.+)`.+`.+", "$1");
		lon_s = gps.replaceAll(".+`(.+)`.+", "$1");
		rep_lang = gps.replaceAll(".+`.+`(.+)", "$1");

		// MUSEINFO is "zipname`xmluri"
		String re_url = in.getStringExtra("MUSEINFO");
		zipname = re_url.replaceAll("(.+)`.+", "$1");
		xmluri2 = re_url.replaceAll(".+`(.+)", "$1");

		constantsCursor = FindData();
		int rowCount = constantsCursor.getCount();

		// With no rows at all, only the "no museum" message in rep_lang is shown and the list gets
		// no adapter.
		if (rowCount > 0) {
			int j = 0;
			Double rep_lat, rep_lon;
			try {
				rep_lat = Double.parseDouble(lat_s);
				rep_lon = Double.parseDouble(lon_s);
			} catch (NumberFormatException ne) {
				// Distances are then measured from latitude 0, longitude 0.
				Toast.makeText(this, "Turn on GPS on your phone.", Toast.LENGTH_SHORT).show();
				rep_lat = 0.0;
				rep_lon = 0.0;
			}

			// Only rows whose lang equals rep_lang count. j records whether one has been seen yet,
			// so the "no museum" message in the j == 0 branch is set only for non-matching rows
			// before the first match. The first match then overwrites it.
			for (int i = 0; i < constantsCursor.getCount(); i++) {
				constantsCursor.moveToPosition(i);
				lang = constantsCursor.getString(0).trim();

				if (lang.equals(rep_lang)) {

					j++;
					// The stored coordinates are parsed without a guard, unlike the device
					// position above.
					String res_lat = constantsCursor.getString(2).trim();
					String res_lon = constantsCursor.getString(3).trim();
					Double res_lat_f = Double.parseDouble(res_lat);
					Double res_lon_f = Double.parseDouble(res_lon);
					String name = constantsCursor.getString(1).trim();
					int dist = 0;

					Location startLocation = new Location("presentLOC");
					startLocation.setLatitude(rep_lat);
					startLocation.setLongitude(rep_lon);
					Location endLocation = new Location("targetLOC");
					endLocation.setLatitude(res_lat_f);
					endLocation.setLongitude(res_lon_f);
					// distanceTo gives metres as a float. The int cast drops the fraction.
					dist = (int) endLocation.distanceTo(startLocation);

					if (isMile) {
						// Converts metres to miles. For example 5000 m / 1.609344 / 1000 gives
						// 3.11 after two-decimal formatting, while the km branch shows 5.00 for
						// the same distance.
						Double miles = (dist / 1.609344) / 1000.0;
						String miles_s = String.format("%.2f", miles);
					 // A rep_lang outside these eight codes adds no entry, so the list stays empty
					 // and the count reads 0.
					 if (lang.equals("en")) {
							al_choice.add(new Address(name + ", distance: "
									+ miles_s + " miles away.", dist));
						} else if (lang.equals("zh")) {
							al_choice.add(new Address(name + " 距离: " + miles_s
									+ " 英里远", dist));
						} else if (lang.equals("kr")) {
							al_choice.add(new Address(name + ", 거리 " + miles_s
									+ "마일 떨어진.", dist));
						} else if (lang.equals("jp")) {
							al_choice.add(new Address(name + " 距離: " + miles_s
									+ " マイルです", dist));
						} else if (lang.equals("es")) {
							al_choice.add(new Address(name + ", situado "
									+ miles_s + " millas de distancia.", dist));
						} else if (lang.equals("de")) {
							al_choice.add(new Address(name + ", gelegen "
									+ miles_s + " Meilen entfernt.", dist));
						} else if (lang.equals("fr")) {
							al_choice.add(new Address(name + ", situé "
									+ miles_s + " miles de distance.", dist));
						} else if (lang.equals("ru")) {
							al_choice
									.add(new Address(name
											+ ", расстояние "
											+ miles_s
											+ " милях от отеля.", dist));
						}
					} else {
						Double km = dist / 1000.0;
						String km_s = String.format("%.2f", km);
						if (lang.equals("en")) {
							al_choice.add(new Address(name + ", distance: "
									+ km_s + " Km away.", dist));
						} else if (lang.equals("zh")) {
							al_choice.add(new Address(name + " 距离: " + km_s
									+ " 公里", dist));
						} else if (lang.equals("kr")) {
							al_choice.add(new Address(name + ", 거리 " + km_s
									+ "거리 거리에 있습니다.", dist));
						} else if (lang.equals("jp")) {
							al_choice.add(new Address(name + " 距離: " + km_s
									+ " Km です", dist));
						} else if (lang.equals("es")) {
							al_choice.add(new Address(name + ", situado "
									+ km_s + " Km de distancia.", dist));
						} else if (lang.equals("de")) {
							al_choice.add(new Address(name + ", gelegen "
									+ km_s + " Km Meilen entfernt.", dist));
						} else if (lang.equals("fr")) {
							al_choice.add(new Address(name + ", situé " + km_s
									+ " Km de distance.", dist));
						} else if (lang.equals("ru")) {
							al_choice.add(new Address(name + ", расстояние "
									+ km_s + " км от отеля.", dist));
						}
					}

					// The list is re-sorted, and the adapter below is rebuilt, after every added
					// row, so the screen always matches all rows read so far. Each Address still
					// carries the raw metre distance that the label was built from.
					Collections.sort(al_choice, new AddressComparator());

					tellDistance = "Mylist";

					Iterator<Address> al_i1 = al_choice.iterator();
					labels.clear();

					while (al_i1.hasNext()) {
						labels.add(al_i1.next().toString());
					}

					setListAdapter(new ArrayAdapter<String>(this, R.layout.row,
							R.id.label, labels));

				
					// The second condition always holds here, because this block runs only when
					// lang equals rep_lang.
					if (lang.equals("en") && lang.equals(rep_lang)) {
						display.setText("Tap the museum name.");

					} else if (lang.equals("kr") && lang.equals(rep_lang)) {
						display.setText("박물관 이름을 누릅니다.");
					} else if (lang.equals("jp") && lang.equals(rep_lang)) {
						display.setText("館名をタップします");
					} else if (lang.equals("zh") && lang.equals(rep_lang)) {
						display.setText("点击馆名");
					} else if (lang.equals("es") && lang.equals(rep_lang)) {
						display.setText("Escriba el nombre del museo.");
					} else if (lang.equals("de") && lang.equals(rep_lang)) {
						display.setText("Tippen Sie auf den Namen Museum.");
					} else if (lang.equals("fr") && lang.equals(rep_lang)) {
						display.setText("Tapez le nom du musée.");
					} else if (lang.equals("ru") && lang.equals(rep_lang)) {
						display.setText("Нажмите на имя музея.");

					}
					// Japanese gets its own word order for the count; every other language shows
					// "Mylist: n".
					if (lang.equals("jp")) {
						selection.setText(tellDistance + "に" + labels.size()
								+ " 件:");
					} else {
						selection.setText(tellDistance + ": " + labels.size());
					}
				

				} else if (j == 0) {

					if (rep_lang.equals("en")) {

						display.setText("No museum is found in Mylist.");
					} else if (rep_lang.equals("kr")) {

						display.setText("어떤 박물관은 발견되지 않는다.");

					} else if (rep_lang.equals("jp")) {

						display.setText("Mylistにミュージアムはありません");

					} else if (rep_lang.equals("zh")) {

						display.setText("没有博物馆是MYLIST发现。");

					} else if (rep_lang.equals("es")) {

						display.setText("Ningún museo se encuentra en Mylist.");

					} else if (rep_lang.equals("de")) {

						display.setText("Kein Museum ist in Mylist gefunden.");

					} else if (rep_lang.equals("fr")) {

						display.setText("Aucun musée se trouve en Mylist.");

					} else if (rep_lang.equals("ru")) {

						display.setText("Нет музей не найдено.");

					}

				}

			}

		} else

			if (rep_lang.equals("en")) {

				display.setText("No museum is found in Mylist.");
			} else if (rep_lang.equals("kr")) {

				display.setText("어떤 박물관으로 myList에서 발견되지 않습니다.");

			} else if (rep_lang.equals("jp")) {

				display.setText("Mylistにミュージアムはありません");

			} else if (rep_lang.equals("zh")) {

				display.setText("没有博物馆是MYLIST发现。");

			} else if (rep_lang.equals("es")) {

				display.setText("Ningún museo se encuentra en Mylist.");

			} else if (rep_lang.equals("de")) {

				display.setText("Kein Museum ist in Mylist gefunden.");

			} else if (rep_lang.equals("fr")) {

				display.setText("Aucun musée se trouve en Mylist.");

			} else if (rep_lang.equals("ru")) {

				display.setText("Ни один музей находится в MyList.");

			}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closes the handle opened in onCreate; constantsCursor stays open until onDestroy.
		db.close();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		constantsCursor.close();
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {

		for (int i = 0; i < constantsCursor.getCount(); i++) {
			constantsCursor.moveToPosition(i);
			lang = constantsCursor.getString(0).trim();
			String name = null;
			if (lang.equals(rep_lang)) {

				// split the tapped label back into museum name and distance text
				String chose = labels.get(position);
				String chose_dist = null;
				// Each pattern is the separator that onCreate used for that language. For example
				// "Louvre, distance: 1.20 Km away." gives name "Louvre" and chose_dist "1.20 Km
				// away.". If a name itself contains the separator, the greedy group keeps
				// everything up to its last occurrence.
				if (lang.equals("en")) {

					chose_dist = chose.replaceAll("^.+, distance: (.+)", "$1")
							.trim();
					name = chose.replaceAll("^(.+), distance: .+", "$1").trim();
				} else if (lang.equals("kr")) {

					chose_dist = chose.replaceAll("^.+, 거리 (.+)", "$1").trim();
					name = chose.replaceAll("^(.+), 거리 .+", "$1").trim();
				} else if (lang.equals("jp")) {

					chose_dist = chose.replaceAll("^.+ 距離: (.+)", "$1").trim();
					name = chose.replaceAll("^(.+) 距離: .+", "$1").trim();
				} else if (lang.equals("zh")) {

					chose_dist = chose.replaceAll("^.+ 距离: (.+)", "$1").trim();
					name = chose.replaceAll("^(.+) 距离: .+", "$1").trim();
				} else if (lang.equals("es")) {

					chose_dist = chose.replaceAll("^.+, situado (.+)", "$1")
							.trim();
					name = chose.replaceAll("^(.+), situado .+", "$1").trim();
				} else if (lang.equals("de")) {

					chose_dist = chose.replaceAll("^.+, gelegen (.+)", "$1")
							.trim();
					name = chose.replaceAll("^(.+), gelegen .+", "$1").trim();
				} else if (lang.equals("fr")) {

					chose_dist = chose.replaceAll("^.+, situé (.+)", "$1")
							.trim();
					name = chose.replaceAll("^(.+), situé .+", "$1").trim();
				} else if (lang.equals("ru")) {

					chose_dist = chose.replaceAll("^.+, расстояние (.+)", "$1")
							.trim();
					// This group is reluctant, so for Russian the name is cut at the first ",
					// расстояние" rather than the last.
					name = chose.replaceAll("(.+?), расстояние .+", "$1")
							.trim();
				}

				constantsCursor.moveToPosition(i);
				String name_constant = constantsCursor.getString(1).trim();

				// name stays null when rep_lang is none of the eight codes, so no row can match.
				if (name_constant.equals(name)) {

					lang = constantsCursor.getString(0).trim();
					String museum_lat = constantsCursor.getString(2).trim();
					String museum_lon = constantsCursor.getString(3).trim();
					// Field order is fixed for ShowWeb: url1, url2, url3, user lat, user lon,
					// museum lat, museum lon, name, lang, distance text. The user coordinates are
					// the raw LATLON text, not the zero fallback used in onCreate.
					String dataString = constantsCursor.getString(4).trim() + "`"
							+ constantsCursor.getString(5).trim() + "`"
							+ constantsCursor.getString(6).trim();

					dataString = dataString + "`" + lat_s + "`" + lon_s + "`"
							+ museum_lat + "`" + museum_lon + "`" + name + "`"
							+ lang + "`" + chose_dist;

					if (dataString != null) {
						Intent intent = new Intent(this, ShowWeb.class);
						isMylist = true;
						intent.putExtra("URLSTRING", dataString);
						intent.putExtra("MUSEINFO", zipname + "`" + xmluri2);
						startActivity(intent);

						// ISMYLIST is written as true only after a museum has been opened from
						// this screen, in the preferences file "ISMILEFILE".
						SharedPreferences pre = getSharedPreferences(
								"ISMILEFILE", MODE_PRIVATE);
						SharedPreferences.Editor e = pre.edit();
						e.putBoolean("ISMYLIST", isMylist);
						e.commit();
					}
				}

			}

		}

	}

	

	/**
	 * Returns every row of the table with the COLUMNS projection, with no filter and no ordering;
	 * language filtering and sorting happen in onCreate.
	 */
	private Cursor FindData() {
		return (db.query(TABLE_NAME, COLUMNS, null, null, null, null, null));
	}

}
