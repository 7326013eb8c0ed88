package org.ksoap2;

// Stand-in for ksoap2's SoapEnvelope, written for this project (ksoap2 is served by no registry).
// Holds what the app sets on an envelope; SoapSerializationEnvelope writes and reads it.
public class SoapEnvelope {
	/** SOAP 1.1 */
	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public final int version;
	/** The request's body element (a SoapObject). */
	public Object bodyOut;
	/** The result read from the reply. */
	public Object bodyIn;
	public String encodingStyle;

	public SoapEnvelope(int version) {
		this.version = version;
	}
}
