/*
 * Keeps one lazily created shared instance, whose public advert list stays null until some caller
 * assigns it.
 */
package org.jalnonix.mintabapp.util;

import java.util.List;

import org.jalnonix.mintabapp.vo.Advert;

public class Singleton {
	private static Singleton instance = null;
	public List<Advert> advertList = null;
	
	public synchronized static Singleton getInstance() {
		if (instance == null) {
			instance = new Singleton();
		}
		return instance;
	}
}
