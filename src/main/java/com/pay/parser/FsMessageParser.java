/*
 * Turns an XML pull stream into one FsMessage. The loop walks events until END_DOCUMENT: a
 * fsmessage start tag creates the object, and each recognised child tag has its text copied into
 * the matching setter through nextText. Tag names match case-sensitively, unknown tags are
 * skipped, and the result is null when no fsmessage tag appears. IO and parse errors propagate to
 * the caller.
 */
package com.pay.parser;

import com.pay.model.FsMessage;
import com.pay.model.Result;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * The type parameter is never used, since the single method is static.
 */
public class FsMessageParser extends ResultParser<Result> {
	public static FsMessage parse(InputStream is, String charset)
			throws IOException, XmlPullParserException {
		XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
		XmlPullParser parser = pullFactory.newPullParser();
		// With a null charset, as EntityUtils may return, the pull parser detects the encoding
		// itself.
		parser.setInput(is, charset);
		FsMessage fsmessage = null;
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT: {
				break;
			}

			case XmlPullParser.START_TAG: {
				// A second fsmessage tag would replace the object, so only fields after the last
				// one survive.
				if ("fsmessage".equals(parser.getName())) {
					fsmessage = new FsMessage();
				} else if ("status".equals(parser.getName())) {
					// nextText reads up to and including the matching end tag, so the next() at
					// the loop's end moves past the child instead of meeting its text and end
					// events.
					fsmessage.setStatus(parser.nextText());
				} else if ("statusdesc".equals(parser.getName())) {
					fsmessage.setStatusDesc(parser.nextText());
				} else if ("mid".equals(parser.getName())) {
					fsmessage.setMid(parser.nextText());
				} else if ("fraudservice".equals(parser.getName())) {
					fsmessage.setFraudService(parser.nextText());
				} else if ("datamodel".equals(parser.getName())) {
					fsmessage.setDataModel(parser.nextText());
				} else if ("preauthservice".equals(parser.getName())) {
					fsmessage.setPreauthService(parser.nextText());
				} else if ("cbpservice".equals(parser.getName())) {
					fsmessage.setCbpService(parser.nextText());
				} else if ("clientkey".equals(parser.getName())) {
					fsmessage.setClientKey(parser.nextText());
				} else if ("upmpbank".equals(parser.getName())) {
					fsmessage.setUpmpbank(parser.nextText());
				}else if("serviceoption".equals(parser.getName())){
					fsmessage.setServiceOption(parser.nextText());
				}
				else if ("sign".equals(parser.getName())) {
					fsmessage.setSign(parser.nextText());
				}
				break;
			}

			case XmlPullParser.END_TAG: {
				break;
			}

			case XmlPullParser.TEXT: {
				break;
			}
			}
			// Advancing once per pass, including after nextText, is what carries the loop to
			// END_DOCUMENT.
			eventType = parser.next();
		}
		return fsmessage;
	}
}
