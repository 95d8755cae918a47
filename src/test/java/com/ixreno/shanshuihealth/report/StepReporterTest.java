/*
 * Checks the HTTP report StepReporter sends after a walk packet is parsed. A local HttpServer
 * answers /report_steps with a ret of 0 and queues each raw query string; reportUrl is pointed at
 * it before each test, and the server is stopped after. report() waits up to five seconds for the
 * next query and splits it into fields. signIn sets a token and open id on the object from
 * getmTencent(), and without them nothing is reported.
 */
package com.ixreno.shanshuihealth.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixreno.shanshuihealth.AppTest;
import com.ixreno.shanshuihealth.ble.BleDataParser;
import com.ixreno.shanshuihealth.ble.BleDataParserTest;
import com.ixreno.shanshuihealth.global.ShanShuiApp;
import com.ixreno.shanshuihealth.util.PrefUtils;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class StepReporterTest extends AppTest {

	HttpServer server;
	final BlockingQueue<String> queries = new LinkedBlockingQueue<String>();

	@Before
	public void reportServer() throws Exception {
		// Port 0 lets the system choose a free port, which is read back to build the report URL.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/report_steps", exchange -> {
			queries.add(exchange.getRequestURI().getRawQuery());
			byte[] body = "{\"ret\":0}".getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		ReflectionHelpers.setStaticField(StepReporter.class, "reportUrl",
				"http://127.0.0.1:" + server.getAddress().getPort() + "/report_steps");
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	void signIn() {
		ShanShuiApp.getInstance().getmTencent().setAccessToken("t", "3600");
		ShanShuiApp.getInstance().getmTencent().setOpenId("o");
	}

	Map<String, String> report() throws Exception {
		String query = queries.poll(5, TimeUnit.SECONDS);
		assertNotNull("no report", query);
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : query.split("&")) {
			// Values are kept as raw query text.
			fields.put(pair.split("=")[0], pair.split("=")[1]);
		}
		return fields;
	}

	void parse(int... packet) {
		BleDataParser.parseData(BleDataParserTest.bytes(packet), app);
	}

	@Test
	public void walkRecordReportedWhileSignedIn() throws Exception {
		signIn();
		linkBand();
		// Report time is in seconds and must be within five seconds of this moment.
		long now = System.currentTimeMillis() / 1000;
		// The report converts the record: distance of 1234 hundredths becomes 12 * 1000 = 12000,
		// 45 active minutes become 45 * 60 = 2700 s, and calories 1200 + 1300 = 2500 round up in
		// thousands to 3. Achieve is 6000 * 100 / 5000 = 120 against the default 5000 target.
		band.send(0x33, 0x70, 0x17, 0xD2, 0x04, 0xB0, 0x04, 0x14, 0x05, 80, 36, 70, 0, 45, 0);
		Map<String, String> report = report();
		assertEquals("t", report.get("access_token"));
		assertEquals("o", report.get("openid"));
		assertEquals("6000", report.get("steps"));
		assertEquals("12000", report.get("distance"));
		assertEquals("2700", report.get("duration"));
		assertEquals("3", report.get("calories"));
		assertEquals("120", report.get("achieve"));
		assertEquals("5000", report.get("target"));
		assertTrue(Math.abs(Long.parseLong(report.get("time")) - now) < 5);
		// The thread count is compared across a second report, which must not raise it.
		long threads = volleyThreads();
		band.send(0x33, 0x71, 0x17, 0xD2, 0x04, 0xB0, 0x04, 0x14, 0x05, 80, 36, 70, 0, 45, 0);
		assertEquals("6001", report().get("steps"));
		assertEquals(threads, volleyThreads());
	}

	/** Nothing while signed out; calories in thousands rounded up, none without steps; achieve truncated; history at its own day. */
	@Test
	public void reportRules() throws Exception {
		// Parsed before signIn, so no query is made; the closing isEmpty check confirms it.
		parse(0x33, 0xE8, 0x03, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		signIn();
		PrefUtils.putInt("person_plan_steps", 8000);
		// 0x0BB7 = 2999 steps, and 0x07D0 = 2000 calories gives 2. Achieve is 2999 * 100 / 8000 =
		// 37.49, cut to 37.
		parse(0x33, 0xB7, 0x0B, 0, 0, 0xD0, 0x07, 0, 0, 0, 0, 0, 0, 0, 0);
		Map<String, String> report = report();
		assertEquals("2999", report.get("steps"));
		assertEquals("2", report.get("calories"));
		assertEquals("37", report.get("achieve"));
		assertEquals("8000", report.get("target"));
		// With zero steps, calories of 2500 are reported as 0 and achieve as 0.
		parse(0x33, 0, 0, 0, 0, 0xC4, 0x09, 0, 0, 0, 0, 0, 0, 0, 0);
		report = report();
		assertEquals("0", report.get("calories"));
		assertEquals("0", report.get("achieve"));

		// Two days ago: time is that day's midnight in seconds, and distance 1299 gives 12000.
		// Duration of 10 minutes gives 600, calories 2000 + 1 round up to 3, and achieve is 10000
		// * 100 / 8000 = 125.
		parse(BleDataParserTest.history(2, 10000, 1299, 2000, 1, 10));
		report = report();
		Date day = new SimpleDateFormat("yyyy-MM-dd").parse(BleDataParserTest.date(2));
		assertEquals(String.valueOf(day.getTime() / 1000), report.get("time"));
		assertEquals("10000", report.get("steps"));
		assertEquals("12000", report.get("distance"));
		assertEquals("600", report.get("duration"));
		assertEquals("3", report.get("calories"));
		assertEquals("125", report.get("achieve"));
		assertTrue(queries.isEmpty());
	}
}
