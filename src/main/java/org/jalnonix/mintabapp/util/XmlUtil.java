/*
 * Parses an XML stream into Advert objects. getAdvertList builds a DOM tree and walks every adv
 * element in document order. For each one it fills pic and url from the first matching descendant,
 * reading the text with getCharacterDataFromElement.
 */
package org.jalnonix.mintabapp.util;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.jalnonix.mintabapp.vo.Advert;
import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlUtil {

	/** 
	 * 解析XML文档，并获得广告列表
	 */
	public static List<Advert> getAdvertList(InputStream instream) throws Throwable{
		
		List<Advert>list=new ArrayList<Advert>();
		
		DocumentBuilderFactory factory=DocumentBuilderFactory.newInstance();
		try {
			// 禁止DOCTYPE声明，防止外部实体注入
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException ignored) {
			// 解析器不支持该特性时按原方式解析
		}
		DocumentBuilder parser=factory.newDocumentBuilder();	//new一个文档解析器
		Document document=parser.parse(instream); 	//获得代表整个xml文档的Document对象 

		Element element=document.getDocumentElement();//获得根元素
		// Matches adv elements at any depth below the root, in document order; if there are none,
		// the result is an empty list.
		NodeList advertList=element.getElementsByTagName("adv"); // 取得所有 adv 元素列表
		//下面遍历advertList，取得每个adv元素
		for(int i=0; i < advertList.getLength(); i++) {
			Advert advert=new Advert();
			Element advertElement = (Element) advertList.item(i);//获得第i个adv元素 

			NodeList picNodeList = advertElement.getElementsByTagName("pic");//取得所有 pic 元素列表
			// item(0) is null when this adv has no pic, so the advert's pic becomes null rather
			// than empty.
			Element picElement= (Element)picNodeList.item(0); // 取得第一个 pic 元素
			advert.setPic(getCharacterDataFromElement(picElement));
			
			NodeList urlNodeList = advertElement.getElementsByTagName("url");//取得所有 url 元素列表
			Element urlElement= (Element)urlNodeList.item(0); 
			advert.setUrl(getCharacterDataFromElement(urlElement));

			list.add(advert); 
		}
		return list;		
	}
	

	/** 
	 * 获得给定元素中的CharacterData（概括了 Comment 节点和 Text 节点），元素为null时返回null
	 */
	public static String getCharacterDataFromElement(Element e) {
		String charValue = "";
		// Only the first child counts: <pic></pic>, or a first child that is an element, gives the
		// empty string, while a missing element gives null.
		if (e != null) {
			Node child = e.getFirstChild();

			if (child instanceof CharacterData) { // 如果子节点是CharacterData类型/节点
				CharacterData cd = (CharacterData) child;
				charValue = cd.getData();
			}
		} else {
			charValue = null;
		}
		return charValue;
	}
}
