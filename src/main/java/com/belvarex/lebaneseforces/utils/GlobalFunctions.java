/*
 * Static helpers shared by the app's screens. They cover network checks, HTTP GET and form POST
 * that return raw response streams (PrintStream turns these into one string), SAX feed parsing,
 * dialogs and toasts, keyboard, screen and device queries, date parsing, expand and collapse
 * animations, contact insertion, and building list rows and detail intents. Nearly every literal
 * here (service names, charsets, formats, messages) comes from StringCipher, so the first call
 * into this class also builds StringCipher's tables. Two static fields, lm and anim, are
 * overwritten on every call to getLocation and setupAnimation. Callers of Get and Get_Stream own
 * the returned stream, and PrintStream closes it.
 */
package com.belvarex.lebaneseforces.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvarex.lebaneseforces.R;
import com.belvarex.lebaneseforces.beans.Live_Bean_Class;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class GlobalFunctions {

	/**
	 * These constants are decoded once, when the class is loaded, and every later read reuses that
	 * result.
	 */
	public final static String HOSTING = StringCipher.decryptString("");
	public static LocationManager lm;
	public static final String SharedName = StringCipher.decryptString("");
	public final static String MyListingsBean = StringCipher.decryptString("");
	public final static String EVENT_BEAN = StringCipher.decryptString("");
	public final static String ListingsByCategory = StringCipher.decryptString("");
	public static final String SHARE=StringCipher.decryptString("");

	/**
	 * The dialog is modal and shows progress with indeterminate set to false. The caller must
	 * dismiss it when the work ends.
	 */
	public static ProgressDialog ProgressDialog(Context cont) {
		final ProgressDialog mProgressD = ProgressDialog.show(cont, "",
				StringCipher.decryptString(""), false);
		mProgressD.setCanceledOnTouchOutside(false);
		mProgressD.setCancelable(false);
		// setCancelable(false) stops Back from cancelling the dialog, so this listener is the only
		// way Back closes it. Returning false still passes the key event on.
		mProgressD.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {
				if (arg1 == KeyEvent.KEYCODE_BACK) {
					mProgressD.dismiss();
				}
				return false;
			}
		});
		return mProgressD;
	}

	/**
	 * Works the same as ProgressDialog, but with its own decoded message and the indeterminate
	 * style switched on.
	 */
	public static ProgressDialog locationDialog(Context cont) {
		final ProgressDialog mProgressD = ProgressDialog.show(cont, "", StringCipher.decryptString(""), true);
		mProgressD.setCanceledOnTouchOutside(false);
		mProgressD.setCancelable(false);
		mProgressD.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {
				if (arg1 == KeyEvent.KEYCODE_BACK) {
					mProgressD.dismiss();
				}
				return false;
			}
		});
		return mProgressD;
	}

	/**
	 * Only Wi-Fi and mobile are checked, so a device online through any other network type gets
	 * false.
	 */
	public static boolean CheckNetwork(Context context) {
		ConnectivityManager connec = (ConnectivityManager)context.getSystemService(StringCipher.decrypt(""));
		NetworkInfo wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// Devices without Wi-Fi or mobile radio report no info for that type
		if ((wifi != null && wifi.isConnected()) || (mobile != null && mobile.isConnected())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The width, like the height below, is the default display's size in pixels.
	 */
	public static int getScreenWidth(Context context) {
		WindowManager window = (WindowManager) context.getSystemService(StringCipher.decrypt(""));
		Display display = window.getDefaultDisplay();
		return display.getWidth();
	}

	public static int getScreenHeight(Context context) {
		WindowManager window = (WindowManager)context.getSystemService(StringCipher.decrypt(""));
		Display display = window.getDefaultDisplay();
		return display.getHeight();
	}

	/**
	 * Each call builds a fresh client with 30-second connect and read timeouts. The status code is
	 * not checked, so an error response's body is returned like any other. Connection failures and
	 * timeouts are thrown to the caller.
	 */
	public static InputStream Get(String link) throws Exception {

		int TIME_OUT = 30000;
		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setSoTimeout(httpParameters, TIME_OUT);
		HttpConnectionParams.setConnectionTimeout(httpParameters, TIME_OUT);
		
		HttpClient hc = new DefaultHttpClient(httpParameters);
		HttpGet postMethod = new HttpGet(link);

		HttpResponse rp = hc.execute(postMethod);

		return rp.getEntity().getContent();
	}
	
	// reads the XML feed at link into handler
	public static void parseFeed(String link, ContentHandler handler) throws Exception {
		SAXParserFactory spf = SAXParserFactory.newInstance();
		SAXParser sp = spf.newSAXParser();
		XMLReader xr = sp.getXMLReader();
		// Keep the remote feed from pulling in external entities
		try {
			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception ignored) {
		}
		// The handler gets every SAX callback while parse runs. The call blocks until the whole
		// document is read, so it has to run off the main thread.
		xr.setContentHandler(handler);
		InputStream in = new URL(link).openStream();
		try {
			xr.parse(new InputSource(in));
		} finally {
			in.close();
		}
	}

	/**
	 * POSTs a form-encoded body with 45-second timeouts. data needs at least as many entries as
	 * feild, and any extra entries are ignored. For example, feild {"a","b"} with data {"1","2"}
	 * sends a=1&b=2 to the URL in Extension.
	 */
	public static InputStream Get_Stream(String[] feild, String[] data,String Extension) throws Exception {

		int TIME_OUT = 45000;
		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setSoTimeout(httpParameters, TIME_OUT);
		HttpConnectionParams.setConnectionTimeout(httpParameters, TIME_OUT);
		
		
		HttpClient hc = new DefaultHttpClient(httpParameters);
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		for (int i = 0; i < feild.length; i++) {

			nameValuePairs.add(new BasicNameValuePair(feild[i], data[i]));
		}

		HttpPost postMethod = new HttpPost(Extension);
		// Setting the same params on the request applies the timeouts at the request level as well
		// as on the client.
		postMethod.setParams(httpParameters);
		
		
		UrlEncodedFormEntity ent = new UrlEncodedFormEntity(nameValuePairs, StringCipher.decrypt(""));

		postMethod.setEntity(ent);

		HttpResponse rp = hc.execute(postMethod);

		return rp.getEntity().getContent();
	}

	/**
	 * The whole stream is read as text in the decoded charset, and the lines are joined with no
	 * separator, so "a\nb" becomes "ab". Closing the reader in finally closes inp even when
	 * reading fails.
	 */
	public static String PrintStream(InputStream inp) throws Exception {

		String str = null;
		InputStreamReader isr = new InputStreamReader(inp, StringCipher.decryptString(""));
		BufferedReader buffer = new BufferedReader(isr);
		StringBuilder strbuild = new StringBuilder();

		try {
			while ((str = buffer.readLine()) != null) {
				strbuild.append(str);
			}
		} finally {
			buffer.close();
		}

		return strbuild.toString();
	}
	
	public static String GetSiso()
	{
		return StringCipher.decrypt("");
	}

	/**
	 * Walks the view tree depth first and sets the asset font on every TextView, subclasses such
	 * as Button included. Views that are neither TextView nor ViewGroup are left alone, and a new
	 * Typeface is created for each TextView found.
	 */
	public static void SetupTextView(final View V, final Activity act) {

		if (V instanceof TextView) {
			((TextView) V).setTypeface(Typeface.createFromAsset(act.getAssets(), StringCipher.decryptString("")));

		} else if (V instanceof ViewGroup) {

			for (int i = 0; i < ((ViewGroup) V).getChildCount(); i++) {

				SetupTextView(((ViewGroup) V).getChildAt(i), act);

			}

		}

	}
	
	public static String getRony()
	{
		return StringCipher.decryptString("");
	}
	
	/**
	 * Returns 0 for null or non-numeric input, so a parse failure looks the same as a real 0. For
	 * example, "12" gives 12 and "12a" gives 0.
	 */
	public static int parseint(String str)
	{
		int x=0;

		try {
			x=Integer.parseInt(str);
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		return x;

	}
	
	public static void noInternet(Activity act) {
		Toast.makeText(act,StringCipher.decryptString(""),Toast.LENGTH_SHORT).show();
	}

	public static void success(Activity act) {
		Toast.makeText(act,StringCipher.decrypt(""),Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Tries a first format and zone. On ParseException it tries a second pair, and if both fail it
	 * returns null, so callers must handle null. The Calendar holds the parsed instant, shown in
	 * the device's default zone.
	 */
	public static Calendar GetTimeZone(String theTime) {
		Calendar cal = Calendar.getInstance();
		try {
			String dateformat = StringCipher.decryptString("");
			TimeZone timeZone = TimeZone.getTimeZone(StringCipher.decryptString(""));
			SimpleDateFormat sdf = new SimpleDateFormat(dateformat);
			sdf.setTimeZone(timeZone);
			Date date = sdf.parse(theTime);
			cal.setTime(date);

		} catch (ParseException e) {
			e.printStackTrace();
			try {
				String dateformat = StringCipher.decryptString("");
				TimeZone timeZone = TimeZone.getTimeZone(StringCipher.decryptString(""));
				SimpleDateFormat sdf = new SimpleDateFormat(dateformat);
				sdf.setTimeZone(timeZone);
				Date date = sdf.parse(theTime);
				cal.setTime(date);

			}

			catch (ParseException e1) {
				e1.printStackTrace();
				return null;
			}

		}
		return cal;
	}
	
	public static void showToast(Activity c, String message) {
		Toast.makeText(c, message, Toast.LENGTH_SHORT).show();
	}
	
	public static void showKeyboard(Activity act) {
		try {
			InputMethodManager imm = (InputMethodManager) act.getSystemService(StringCipher.decrypt(""));
			// This shows the keyboard for the focused view. Any failure is printed and ignored.
			imm.showSoftInput(act.getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void hideKeyboard(Activity act) {
		try {
			InputMethodManager imm = (InputMethodManager) act.getSystemService(StringCipher.decryptString(""));
			// With no focused view, getCurrentFocus is null, and the resulting exception is
			// caught, so the call then does nothing.
			imm.hideSoftInputFromWindow(act.getCurrentFocus().getWindowToken(), 0);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Uses the platform's default charset bytes. With the DEFAULT flag the output has line breaks
	 * every 76 characters and a trailing newline.
	 */
	public static final String base64EncodingFor(String BASE64) {
		return Base64.encodeToString(BASE64.getBytes(), 0, BASE64.getBytes().length, Base64.DEFAULT);
	}

	/**
	 * Returns "" only when the charset is unsupported. Malformed input makes Base64.decode throw
	 * IllegalArgumentException, which is not caught here.
	 */
	public static final String base64decodeFor(String BASE64) {
		String str = "";

		try {
			str = new String(Base64.decode(BASE64.getBytes(), 0, BASE64.getBytes().length, Base64.NO_PADDING),StringCipher.decrypt(""));
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		}
		return str;
	}

	/**
	 * Requests one update whose listener does nothing with it, then returns at once without
	 * waiting for that fix. The result is whatever last known location the enabled providers
	 * already hold, or null if none has one.
	 */
	public static Location getLocation(Context ctx) {

		lm = (LocationManager)ctx.getSystemService(StringCipher.decrypt(""));

		List<String> providers = lm.getProviders(true);

		Location l = null;

		lm.requestSingleUpdate(StringCipher.decrypt(""), new LocationListener() {

			public void onStatusChanged(String provider, int status, Bundle extras) {
			}

			public void onProviderEnabled(String provider) {
			}

			public void onProviderDisabled(String provider) {
			}

			@Override
			public void onLocationChanged(Location location) {
			}
		}, Looper.getMainLooper());

		// Providers are tried from the end of the list, and the first non-null fix wins.
		for (int i = providers.size() - 1; i >= 0; i--) {
			l = lm.getLastKnownLocation(providers.get(i));
			if (l != null)
				break;
		}

		return l;
	}

	public static String GetSisoForAds() {

		String x16 =StringCipher.decryptString("");
		String x3 =StringCipher.decryptString("");
		String xad =StringCipher.decryptString("");
		String x52=StringCipher.decryptString("");
		
		// The parts are joined in the order x3, x16, x52, xad, not the order they are declared, so
		// reordering them changes the result.
		String MyOutputSiso = x3+x16+x52+xad;
		
		return MyOutputSiso;
	}
	
	public static String GetSisoForDomains() {

		return StringCipher.decrypt("");
	}
	
	
	
	
	
	/* ---------------------------------------- For Bitmaps ---------------------------------------- */
	
	public static final void unbindDrawables(View view, Activity act) {

		// Depth first, each view's background drawable loses its callback to the view, and each
		// group is emptied after its children are handled. An exception, such as removeAllViews on
		// an AdapterView, is swallowed and stops work only on that view.
		try {

			if (view.getBackground() != null)
				view.getBackground().setCallback(null);

			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
					unbindDrawables(((ViewGroup) view).getChildAt(i), act);

				((ViewGroup) view).removeAllViews();
			}

		} catch (Exception ex) {
		}
	}

	/**
	 * Copies in 1 KB chunks until read returns -1. Neither stream is flushed or closed, and
	 * exceptions are rethrown unchanged.
	 */
	public static void CopyStream(InputStream is, OutputStream os) throws IOException {
		try {
			final int buff_len = 1024;
			byte[] buff = new byte[buff_len];

			while (true) {
				final int read = is.read(buff, 0, buff_len);
				if (read == (-1))
					break;
				os.write(buff, 0, read);
			}

		} catch (Exception ex) {
			throw ex;
		}
	}
	
	
	/* ---------------------------------------- For Expand And Collapse ---------------------------------------- */
	
	public static void expand(final View v) {
		// Before ICE_CREAM_SANDWICH the view is just shown. After that, it is measured for a
		// target height, starts at height 0 and grows in proportion to the interpolated time over
		// 350 ms. For a 200 px target, the height is 100 px at time 0.5.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			v.setVisibility(View.VISIBLE);
			return;
		}else{
	    	
	    	v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			final int targtetHeight = v.getMeasuredHeight();

			v.getLayoutParams().height = 0;
			v.setVisibility(View.VISIBLE);
			Animation a = new Animation()
			{
			    @Override
			    protected void applyTransformation(float interpolatedTime, Transformation t) {
			        // On the last frame the height becomes WRAP_CONTENT rather than the measured
			        // number, so later content changes can still resize the view.
			        v.getLayoutParams().height = interpolatedTime == 1
			                ? ViewGroup.LayoutParams.WRAP_CONTENT
			                : (int)(targtetHeight * interpolatedTime);
			        v.requestLayout();
			    }

			    @Override
			    public boolean willChangeBounds() {
			        return true;
			    }
			};

			a.setDuration(350);
			a.setFillAfter(true);
			v.startAnimation(a);
	    }
	}

	/**
	 * Shrinks from the current measured height to zero over 350 ms, then sets GONE. For a 200 px
	 * start, the height is 200 - 50 = 150 px at time 0.25. The last frame leaves the height from
	 * the frame before, and expand resets it to 0 anyway.
	 */
	public static void collapse(final View v) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			v.setVisibility(View.GONE);
			return;
		} else {
	
			final int initialHeight = v.getMeasuredHeight();
	
			Animation a = new Animation() {
				@Override
				protected void applyTransformation(float interpolatedTime, Transformation t) {
					if (interpolatedTime == 1) {
						v.setVisibility(View.GONE);
					} else {
						v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
						v.requestLayout();
					}
				}
	
				@Override
				public boolean willChangeBounds() {
					return true;
				}
			};
	
			a.setDuration(350);
			a.setFillAfter(true);
			v.startAnimation(a);
		}
	}

	public static String getDevice_ID(Activity act) {
		// Needs the phone-state permission, and the result can be null on devices without
		// telephony.
		TelephonyManager tm = (TelephonyManager)act.getBaseContext().getSystemService(StringCipher.decrypt(""));
		return tm.getDeviceId();

	}
	
	public static boolean isTablet(Activity act) {
        // Masks out the size bucket and accepts LARGE and anything above it, so XLARGE screens
        // count as tablets too.
        return (act.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
	
	/**
	 * Converts dp to pixels by multiplying by the density and truncating. At density 1.5, 10 dp
	 * gives 15 px and 3 dp gives 4.5, which becomes 4 px.
	 */
	public static int getPointsindp(int x, Activity act) {
		Resources r = act.getResources();

		float px = x * r.getDisplayMetrics().density;
		return (int) px;
	}

	/**
	 * Builds one batch: a raw contact, then a name row and a phone row that both point back to
	 * operation 0. The batch is applied only when name is not "" and number is not null, and
	 * otherwise only a toast is shown. A null name passes the check, because "".equals(null) is
	 * false.
	 */
	public static void addToContacts(Activity act, String name, String number) {
		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

		ops.add(ContentProviderOperation.newInsert(android.provider.ContactsContract.RawContacts.CONTENT_URI)
				.withValue(StringCipher.decrypt(""), null)
				.withValue(StringCipher.decrypt(""), null).build());
		if (!"".equals(name)) {

			ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
					.withValueBackReference(StringCipher.decrypt(""), 0)
					.withValue(StringCipher.decrypt(""), StringCipher.decrypt(""))
					.withValue(StringCipher.decrypt(""), name).build());

			if (number != null) {

				ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
						.withValueBackReference(StringCipher.decrypt(""), 0)
						.withValue(StringCipher.decrypt(""), StringCipher.decrypt(""))
						.withValue(StringCipher.decrypt(""), number)
						.withValue(StringCipher.decrypt(""), 2)
						.build());

				try {
					// applyBatch writes all the queued rows in one call. The success toast appears
					// only after it returns, and a failure is only printed.
					act.getContentResolver().applyBatch(StringCipher.decrypt(""), ops);
					Toast.makeText(act, StringCipher.decrypt(""), Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(act, StringCipher.decrypt(""), Toast.LENGTH_LONG).show();
			}

		} else {
			Toast.makeText(act, StringCipher.decrypt(""), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Returns null for null input. Uri.getQueryParameter throws UnsupportedOperationException on
	 * non-hierarchical URIs such as "mailto:x", which is printed here and also ends in null.
	 */
	public static String getImageUrlFromYoutube(String youtubeUrl) {
		if (youtubeUrl != null) {
			String thumUrl = StringCipher.decrypt("");
			try {
				Uri uri = Uri.parse(youtubeUrl);
				String videoId = uri.getQueryParameter(StringCipher.decrypt(""));
				return String.format(thumUrl, videoId);
			} catch (UnsupportedOperationException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	public static Animation anim;

	/**
	 * The children of v slide in from the left, 500 ms each, on the next layout pass, staggered by
	 * the controller's default delay. v must be a ViewGroup, or the cast after setVisibility
	 * throws.
	 */
	public static void setupAnimation(Activity act, View v) {

		anim = AnimationUtils.loadAnimation(act, android.R.anim.slide_in_left);

		anim.setDuration(500);

		LayoutAnimationController controller = new LayoutAnimationController(anim);

		v.setVisibility(View.VISIBLE);
		((ViewGroup) v).setLayoutAnimation(controller);
	}

	public static void retryDialog(final Activity act, AsyncTask<Object, Object, Object> tasks) {
		AlertDialog.Builder builder = new AlertDialog.Builder(act);
		builder.setMessage(StringCipher.decrypt(""));
		builder.setCancelable(true);
		builder.setNegativeButton(StringCipher.decrypt(""), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		// Retry restarts the screen by launching its own intent and then finishing the current
		// instance. Cancel, or a tap outside the dialog, just closes it.
		builder.setPositiveButton(StringCipher.decrypt(""), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
				act.startActivity(act.getIntent());
				act.finish();
			}
		});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	public static final int DATE_DIALOG_ID = 0;
	public static final int TIME_DIALOG_ID = 1;

	public static String getSimSerialNumber(Activity act) {
		// Can return null when no SIM is present, and needs the phone-state permission.
		TelephonyManager telemamanger = (TelephonyManager) act.getSystemService(StringCipher.decrypt(""));
		return telemamanger.getSimSerialNumber();
	}

	/**
	 * Converts between two decoded patterns in the default locale. Input that doesn't parse is
	 * returned unchanged.
	 */
	public static String formatDate(String date) {
		SimpleDateFormat sdf =  new SimpleDateFormat(StringCipher.decryptString(""));
		SimpleDateFormat sdf2 =  new SimpleDateFormat(StringCipher.decryptString(""));
		
		 Date oneWayTripDate = null;
		try {
			oneWayTripDate = sdf.parse(date);
		} catch (ParseException e) {
			
			e.printStackTrace();
			return date;
		}
		return sdf2.format(oneWayTripDate);

	}

	public static void shareEmail(Activity act, String subject, String Message ,String name){
		final Intent emailIntent = new Intent(StringCipher.decryptString(""));
		emailIntent.putExtra(StringCipher.decryptString(""), subject);
		emailIntent.putExtra(StringCipher.decryptString(""),
				Message + StringCipher.decryptString("") + name);
		emailIntent.setType(StringCipher.decryptString(""));
		final PackageManager pm = act.getPackageManager();
		// Of all the activities that accept the intent, the last one matching either decoded
		// marker is picked. With no match, the plain intent goes to the system, and if nothing can
		// handle it at all, startActivity throws ActivityNotFoundException.
		final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
		ResolveInfo best = null;
		for (final ResolveInfo info : matches)
			if (info.activityInfo.packageName.endsWith(StringCipher.decryptString("")) || info.activityInfo.name.toLowerCase().contains(StringCipher.decryptString("")))
				best = info;
		if (best != null)
			emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
		act.startActivity(emailIntent);
	}

	public static void SendView(Activity act, String message) {
	}

	// the intent that opens an item's screen, with its title, link, picture and date
	public static Intent detailsIntent(Activity act, Class<?> screen, Live_Bean_Class bean) {
		// The caller starts the intent. The receiving screen reads each value back with the same
		// GlobVars key, and null bean values are stored as null extras.
		Intent intent = new Intent(act, screen);
		intent.putExtra(GlobVars.TITLE, bean.getTitle());
		intent.putExtra(GlobVars.LINK, bean.getLink());
		intent.putExtra(GlobVars.PICTURE, bean.getUrl());
		intent.putExtra(GlobVars.PUBDATE, bean.getPubDate());
		return intent;
	}

	// adds a row (picture, title, date) to a list; a tap on it runs onClick
	public static void addRow(Activity act, ViewGroup table, LazyLoader lazyLoader, String title, String date,
			String picture, View.OnClickListener onClick) {
		// Inflating with attachToRoot false gives the row the table's layout params without
		// attaching it, so the row is added explicitly before its image starts loading.
		View row = LayoutInflater.from(act).inflate(R.layout.news_row, table, false);
		((TextView) row.findViewById(R.id.title)).setText(title);
		((TextView) row.findViewById(R.id.date)).setText(date);
		table.addView(row);
		lazyLoader.DisplayImage(picture, act, (ImageView) row.findViewById(R.id.image), 0.3f);
		row.setOnClickListener(onClick);
	}
}
