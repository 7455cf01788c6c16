/*
 * Covers the splash screen's timed hand-off and the parser for its ad reply. The first test
 * advances the looper clock to just under four seconds and then to exactly four. The second feeds
 * a small XML reply to AddHandler through the JDK's SAX parser and reads the fields it filled.
 */
package com.belvarex.lebaneseforces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.StringReader;
import java.time.Duration;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void splashOpensTheMainScreenAfterFourSeconds() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();

		// At 3900 ms nothing may have started yet; the next 100 ms brings the clock to 4000 ms, by
		// which time MainActivity must have been started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
		// peek leaves the started-activity queue untouched, so an early start would also be
		// returned by the later get.
		assertNull(shadowOf(splash).peekNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void adReplyIsReadByAddHandler() throws Exception {
		AddHandler addHandler = new AddHandler();
		// namespace-aware, as android.util.Xml.parse reads it (its native parser isn't in Robolectric)
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new InputSource(new StringReader(
				"<ad><Link>aHR0cDovL2V4YW1wbGU=</Link><ImageUrl>aW1n</ImageUrl><splashCount>3</splashCount></ad>")),
				addHandler);

		// Each field keeps the element's text exactly as given, with no decoding or conversion, so
		// splashCount stays the string "3".
		assertEquals("aHR0cDovL2V4YW1wbGU=", addHandler.Link);
		assertEquals("aW1n", addHandler.ImageUrl);
		assertEquals("3", addHandler.splashCount);
	}
}
