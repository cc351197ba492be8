/*
 * Builds one OrderPushMessage from a sendmessage XML reply in the same way as OrderMessageParser:
 * tags are matched ignoring case, text is copied through nextText, and the flag is set on the
 * closing sendmessage tag. IO and parse errors are declared and passed up, not hidden. A reply
 * without a sendmessage tag yields null, which PayActivity reports as a busy server.
 */
package com.pay.parser;

import com.pay.model.OrderPushMessage;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class OrderPushParser {

	public static OrderPushMessage parse(InputStream in, String charset)
			throws IOException, XmlPullParserException {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		XmlPullParser parser = factory.newPullParser();
		// A null charset leaves encoding detection to the pull parser.
		parser.setInput(in, charset);
		int eventType = parser.getEventType();
		OrderPushMessage orderpush = null;
		while (eventType != XmlPullParser.END_DOCUMENT) { // 如果未到文档结束
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				break;

			case XmlPullParser.START_TAG:
				String name = parser.getName();
				if ("sendmessage".equalsIgnoreCase(name))
					orderpush = new OrderPushMessage();
				else if ("status".equalsIgnoreCase(name))
					orderpush.setStatus(parser.nextText());
				else if ("statusdesc".equalsIgnoreCase(name))
					orderpush.setStatusDesc(parser.nextText());
				else if ("mid".equalsIgnoreCase(name))
					orderpush.setMid(parser.nextText());
				else if ("".equalsIgnoreCase(name))
					orderpush.setMidPart(parser.nextText());
				else if("bankrefnumber".equalsIgnoreCase(name))
					orderpush.setBankRefNumber(parser.nextText());
				else if ("sign".equalsIgnoreCase(name))
					orderpush.setSign(parser.nextText());
				break;

			case XmlPullParser.END_TAG:
				if ("sendmessage".equalsIgnoreCase(parser.getName())) {
					// Marks the message complete once the closing sendmessage tag is reached.
					orderpush.setFlag(true);
				}

				break;

			case XmlPullParser.TEXT:
				break;
			}
			eventType = parser.next();
		}

		return orderpush;
	}

}
