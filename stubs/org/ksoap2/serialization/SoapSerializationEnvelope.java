package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlPullParserException;

// Stand-in for ksoap2's SoapSerializationEnvelope, written for this project: writes the SOAP 1.1
// request of bodyOut and reads the reply's result text (a fault throws).
public class SoapSerializationEnvelope extends SoapEnvelope {
	/** .NET style: the properties are in the method's namespace. */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/** The text of the result element, or null when the reply has none. */
	public Object getResponse() {
		// Gives the result text as a String, where ksoap2 gives a SoapPrimitive.
		return bodyIn;
	}

	/** The request document: one element per property, values as text. */
	public String write() {
		SoapObject call = (SoapObject) bodyOut;
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		xml.append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Header /><v:Body");
		if (encodingStyle != null) {
			xml.append(" v:encodingStyle=\"").append(escape(encodingStyle)).append('"');
		}
		String tag = dotNet ? call.name : "n0:" + call.name;
		xml.append("><").append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"")
				.append(escape(call.namespace)).append("\">");
		for (String[] p : call.properties) {
			xml.append('<').append(p[0]).append('>').append(escape(p[1])).append("</").append(p[0]).append('>');
		}
		xml.append("</").append(tag).append("></v:Body></v:Envelope>");
		return xml.toString();
	}

	/** Reads the reply: the first child of the response element is the result. */
	public void parse(InputStream in) throws IOException, XmlPullParserException {
		Element body;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			body = (Element) factory.newDocumentBuilder().parse(in).getElementsByTagNameNS(ENV, "Body").item(0);
		} catch (org.xml.sax.SAXException | javax.xml.parsers.ParserConfigurationException e) {
			throw new XmlPullParserException(e.getMessage());
		}
		if (body == null) {
			throw new XmlPullParserException("no SOAP body");
		}
		Element response = firstChild(body);
		// A fault throws during parse as a plain IOException; ksoap2 stores it in bodyIn as a
		// SoapFault, itself an IOException, and getResponse throws it.
		if (response != null && "Fault".equals(response.getLocalName()) && ENV.equals(response.getNamespaceURI())) {
			throw new IOException("SoapFault - faultcode: '" + text(response, "faultcode")
					+ "' faultstring: '" + text(response, "faultstring") + "'");
		}
		Element result = response == null ? null : firstChild(response);
		bodyIn = result == null ? null : result.getTextContent();
	}

	private static Element firstChild(Element parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		return null;
	}

	private static String text(Element parent, String name) {
		Node n = parent.getElementsByTagName(name).item(0);
		return n == null ? "" : n.getTextContent();
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
