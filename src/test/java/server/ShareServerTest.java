package server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.kobjects.base64.Base64;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/** The server stand-in through the ksoap2 stand-in, as the app calls it. */
public class ShareServerTest {
	File dir;
	ShareServer server;

	@Before
	public void start() throws Exception {
		dir = Files.createTempDirectory("share").toFile();
		server = ShareServer.start(0, dir);
	}

	@After
	public void stop() {
		server.stop();
	}

	String call(String method, String... args) throws Exception {
		SoapObject params = new SoapObject("http://tempuri.org/", method);
		for (int i = 0; i < args.length; i += 2) {
			params.addProperty(args[i], args[i + 1]);
		}
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(params);
		envelope.dotNet = true;
		new HttpTransportSE("http://127.0.0.1:" + server.port() + "/WebService.asmx", 3000)
				.call("http://tempuri.org/" + method, envelope);
		return envelope.getResponse().toString();
	}

	String down(String region, String id, String numcs) throws Exception {
		return call("DownInfo", "province", region, "city", "", "district", "", "street", "", "id", id, "imei", "x",
				"tagid", "2", "numcs", numcs);
	}

	@Test
	public void uploadedShareComesBackInDownloadsAndItsPictureIsServed() throws Exception {
		String id = call("UpInfo", "imei", "861234", "arry", "861234@T <1> & x@nick@text@2@P@C@D@S@2024-05-01 10:00:00@a.jpg",
				"gps", "30.5,114.3", "addr", "PCDS 1");
		byte[] picture = { 1, 2, 3, (byte) 200 };
		assertEquals("ok", call("UpFace", "imei", "861234", "picpath", "infopic", "name", "a.jpg", "bytestr",
				Base64.encode(picture)));
		assertEquals(id + "@PCDS 1@T <1> & x@30.5,114.3@2@a.jpg@861234@2024-05-01 10:00:00@P@C@D@S#-#",
				down("", "0", "0"));
		URL url = new URL("http://127.0.0.1:" + server.port() + "/infopic/861234/a.jpg");
		assertArrayEquals(picture, url.openStream().readAllBytes());
	}

	@Test
	public void downloadsPageByIdAndFilterByRegionAndDeleteOnlyOwnShares() throws Exception {
		StringBuilder infos = new StringBuilder();
		for (int i = 1; i <= 25; i++) {
			String pr = i == 3 ? "Q" : "P";
			infos.append(i + "@a@t@1,2@" + (i == 4 ? 1 : 2) + "@@dev" + i + "@time@" + pr + "@C@D@S\n");
		}
		Files.write(new File(dir, "infos.txt").toPath(), infos.toString().getBytes(StandardCharsets.UTF_8));
		assertEquals("25,24,23,22", ids(down("", "21", "0")));
		assertEquals("5,3,2,1", ids(down("", "6", "1")));
		assertEquals("5,2,1", ids(down("P", "6", "1")));
		assertEquals(20, down("", "0", "1").split("#-#").length);
		assertEquals("25", down("", "0", "1").split("@")[0]);
		assertEquals("no", call("DelInfo", "imei", "dev1", "id", "2"));
		assertEquals("ok", call("DelInfo", "imei", "dev2", "id", "2"));
		assertEquals("5,3,1", ids(down("", "6", "1")));
	}

	static String ids(String reply) {
		StringBuilder ids = new StringBuilder();
		for (String record : reply.split("#-#")) {
			ids.append(ids.length() > 0 ? "," : "").append(record.split("@")[0]);
		}
		return ids.toString();
	}

	@Test
	public void faultsAndHttpErrorsThrow() throws Exception {
		try {
			call("NoSuchMethod", "imei", "1");
			fail();
		} catch (IOException e) {
			assertEquals(true, e.getMessage().contains("unknown method NoSuchMethod"));
		}
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.setOutputSoapObject(new SoapObject("http://tempuri.org/", "RegUser"));
		try {
			new HttpTransportSE("http://127.0.0.1:" + server.port() + "/nothing.asmx").call("", envelope);
			fail();
		} catch (IOException e) {
			assertEquals(true, e.getMessage().contains("HTTP status"));
		}
	}
}
