package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

// Stand-in for ksoap2's HttpTransportSE, written for this project: POSTs the envelope over
// HttpURLConnection and hands the reply to the envelope; HTTP errors and timeouts throw.
public class HttpTransportSE {
	final String url;
	final int timeout;

	public HttpTransportSE(String url) {
		this(url, 20000);
	}

	/** timeout in ms, for connecting and for reading. */
	public HttpTransportSE(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException, XmlPullParserException {
		byte[] request = envelope.write().getBytes("UTF-8");
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			conn.setRequestProperty("SOAPAction", soapAction);
			conn.setFixedLengthStreamingMode(request.length);
			OutputStream out = conn.getOutputStream();
			out.write(request);
			out.close();
			int code = conn.getResponseCode();
			InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
			// A .NET service answers a fault with 500 and a Fault body, which the envelope throws.
			if ((code != 200 && code != 500) || in == null) {
				throw new IOException("HTTP request failed, HTTP status: " + code);
			}
			envelope.parse(in);
			if (code != 200) {
				throw new IOException("HTTP request failed, HTTP status: " + code);
			}
		} finally {
			conn.disconnect();
		}
	}
}
