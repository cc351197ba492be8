/*
 * Builds one OrderMessage from an ordermessage XML reply. Start tags are matched ignoring case,
 * and their text goes into the object through nextText; the closing ordermessage tag then sets its
 * flag. @SneakyThrows lets IO and parse errors escape without a throws clause, so callers are not
 * forced to catch them. The result is null when no ordermessage tag is seen.
 */
package com.pay.parser;

import com.pay.model.OrderMessage;

import java.io.InputStream;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class OrderMessageParser {

	/**
	 * The exceptions still reach the caller at run time; only the compile-time check is removed.
	 */
	@SneakyThrows
	public static OrderMessage parse(InputStream in, String charset) {

		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		XmlPullParser parser = factory.newPullParser();
		parser.setInput(in, charset);
		int eventType = parser.getEventType();
		OrderMessage ordermessage = null;
		while (eventType != XmlPullParser.END_DOCUMENT) { // 如果未到文档结束
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				break;

			case XmlPullParser.START_TAG:
				String name = parser.getName();
				// equalsIgnoreCase makes Status or STATUS match as well, unlike the exact matching
				// in FsMessageParser.
				if ("ordermessage".equalsIgnoreCase(name))
					ordermessage = new OrderMessage();
				else if ("status".equalsIgnoreCase(name))
					ordermessage.setStatus(parser.nextText());
				else if ("statusdesc".equalsIgnoreCase(name))
					ordermessage.setStatusDesc(parser.nextText());
				else if ("mid".equalsIgnoreCase(name))
					ordermessage.setMid(parser.nextText());
				else if ("".equalsIgnoreCase(name))
					ordermessage.setMidPart(parser.nextText());
				else if ("orderdate".equalsIgnoreCase(name))
					ordermessage.setOrderDate(parser.nextText());
				else if ("mername".equalsIgnoreCase(name))
					ordermessage.setMerName(parser.nextText());
				else if ("merdata".equalsIgnoreCase(name))
					ordermessage.setMerData(parser.nextText());
				else if ("servicetype".equalsIgnoreCase(name))
					ordermessage.setServiceType(parser.nextText());
				else if ("orderamount".equalsIgnoreCase(name))
					ordermessage.setOrderAmount(parser.nextText());
				else if ("sign".equalsIgnoreCase(name))
					ordermessage.setSign(parser.nextText());
				else if ("flag".equalsIgnoreCase(name))
					break;
				break;

			case XmlPullParser.END_TAG:
				if ("ordermessage".equalsIgnoreCase(parser.getName())) {

					String text = ordermessage.getStatus()
							+ ordermessage.getMid()
							+ ordermessage.getMidPart()
							+ ordermessage.getServiceType();

					// Set only after all child tags have been read, so a true flag means the whole
					// element was seen.
					ordermessage.setFlag(true);
				}

				break;

			case XmlPullParser.TEXT:
				break;
			}
			// nextText has already consumed each child's end tag, so this step moves to the next
			// child or to the closing tag.
			eventType = parser.next();
		}

		return ordermessage;
	}

}
