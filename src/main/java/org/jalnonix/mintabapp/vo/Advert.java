/*
 * Plain holder for one advert's picture reference and target URL, filled field by field through
 * its setters.
 */
package org.jalnonix.mintabapp.vo;

/**
 * 广告：图片和链接地址
 */
public class Advert {
	private String pic;
	private String url;

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
