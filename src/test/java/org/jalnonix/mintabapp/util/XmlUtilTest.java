/*
 * Checks XmlUtil.getAdvertList on small documents built in memory as UTF-8: adverts are found at
 * any depth, and a document with a DOCTYPE is rejected.
 */
package org.jalnonix.mintabapp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.jalnonix.mintabapp.vo.Advert;
import org.junit.Test;

public class XmlUtilTest {

	private static InputStream xml(String text) {
		return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void readsEveryAdvertNestedOnesToo() throws Throwable {
		List<Advert> list = XmlUtil.getAdvertList(xml("<advs><adv><pic>a.png</pic><url>http://a</url></adv>"
				+ "<group><adv><pic/></adv></group></advs>"));
		assertEquals(2, list.size());
		assertEquals("a.png", list.get(0).getPic());
		assertEquals("http://a", list.get(0).getUrl());
		// An empty pic element yields an empty string, while an absent url element leaves the
		// field null.
		assertEquals("", list.get(1).getPic());
		assertNull(list.get(1).getUrl());
	}

	@Test
	public void refusesDoctype() throws Throwable {
		try {
			XmlUtil.getAdvertList(xml("<!DOCTYPE advs [<!ENTITY x \"y\">]><advs><adv><pic>&x;</pic></adv></advs>"));
			// Reached only if parsing succeeds, since the expected SAXParseException skips it.
			fail("DOCTYPE accepted");
		} catch (org.xml.sax.SAXParseException expected) {
		}
	}
}
