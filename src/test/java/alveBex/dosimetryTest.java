/*
 * Integration tests that drive the dosimetry Struts action through action proxies, with CSV
 * uploads written to a temporary folder, and then call the chart and download actions to check
 * their content types and figures. Every proxy in a test shares one session map, so the later
 * actions run in the same session as the analysis. Because JUnit builds a new instance for each
 * test, each test starts with an empty session. The tests also check that bad uploads bring back
 * the input form with errors, that charts fail before any analysis, and that the bundled example
 * files can be analysed as downloaded.
 */
package alveBex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.apache.struts2.junit.StrutsJUnit4TestCase;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;

import com.opensymphony.xwork2.ActionProxy;
import com.opensymphony.xwork2.ActionSupport;

public class dosimetryTest extends StrutsJUnit4TestCase<Object> {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static final String BINNED = "Exposure,1,10\n0\n1,3,0\n5,1,2\n20,0,4\n";
	private static final String VECTOR = "Biomarker\n0.5\n2\n8\n";

	private Map<String, Object> session = new HashMap<String, Object>();
	private ActionSupport action;

	/** The example downloads read from the web application's own folder **/
	protected void initServletMockObjects() {
		super.initServletMockObjects();
		// This runs after the default setup, so it replaces the context that setup created.
		servletContext = new MockServletContext("file:src/main/webapp", resourceLoader);
	}

	private File file(String text) throws Exception {
		File f = folder.newFile();
		// The text is written as ISO-8859-1 bytes, a single byte per character.
		Files.write(f.toPath(), text.getBytes("ISO-8859-1"));
		return f;
	}

	private ActionProxy proxy(String name) {
		// Each proxy gets a fresh response, so the content type and body that a test checks come
		// only from the last action run.
		response = new MockHttpServletResponse();
		ActionProxy proxy = getActionProxy("/" + name + ".action");
		proxy.getInvocation().getInvocationContext().withSession(session);
		// Kept in the field so that error checks read the action of the last proxy.
		action = (ActionSupport) proxy.getAction();
		return proxy;
	}

	private String run(String name) throws Exception {
		return proxy(name).execute();
	}

	private String analyse(String type, String dsf, boolean binned, String mbf, boolean percentile, String priors) throws Exception {
		ActionProxy proxy = proxy("dosimetry");
		dosimetry dos = (dosimetry) proxy.getAction();
		dos.setRevDoseType(type);
		dos.setUploadDSF(file(dsf));
		dos.setBinnedDSF(binned);
		dos.setUploadMBF(file(mbf));
		dos.setPercentileMBF(percentile);
		// A null priors argument leaves the priors upload unset.
		dos.setUploadPriors(priors == null ? null : file(priors));
		return proxy.execute();
	}

	private String download(String name) throws Exception {
		assertEquals(name, "success", run(name));
		// startsWith allows a charset or other parameter after the media type.
		assertTrue(response.getContentType().startsWith("text/csv"));
		return response.getContentAsString();
	}

	private double sumOfLastColumn(String csv) {
		double sum = 0;
		String[] lines = csv.split("\n");
		// the first line is the header
		for (int i = 1; i < lines.length; i++) {
			// Each row contributes the text after its last comma; a row with no comma is parsed
			// whole, and lines are split on newline only.
			sum += Double.parseDouble(lines[i].substring(lines[i].lastIndexOf(',') + 1));
		}
		return sum;
	}

	@Test
	public void dbaRunGivesChartsAndDownloads() throws Exception {
		// Dose type "1" gives the "DBA" result, while type "2" gives "ECF" in the next test.
		assertEquals("DBA", analyse("1", BINNED, true, VECTOR, false, null));
		for (String chart : new String[] {"getMeasBioDistrChart", "getFrequencyChart", "getRevDosimChart"}) {
			assertEquals("success", run(chart));
			// Splitting on ";" drops any parameters from the content type.
			assertEquals("image/png", response.getContentType().split(";")[0]);
		}
		// the frequencies of the file by bin edge and exposure, read back from the heatmap dataset
		String heatmap = download("downloadFreqHeatmap");
		assertTrue(heatmap, heatmap.startsWith(",1.0,10.0\n"));
		assertTrue(heatmap, heatmap.endsWith("\n1.0,3.0,0.0\n5.0,1.0,2.0\n20.0,0.0,4.0\n"));
		// one value a bin: posterior of 1 = 1/3 + 1/3 * 1/3, of 10 = 1/3 * 2/3 + 1/3
		String[] probability = download("downloadRDprobability").split("\n");
		assertEquals("Exposure Concentration,Prior,Posterior", probability[0]);
		assertTrue(probability[1], probability[1].startsWith("1.0,0.5,0.4444"));
		assertTrue(probability[2], probability[2].startsWith("10.0,0.5,0.5555"));
		// The three measured biomarker values give a histogram whose counts sum to 3.
		assertEquals(3.0, sumOfLastColumn(download("downloadMBhistogram")), 0);

		// unbinned: the smallest and largest values are powers of ten, and the priors' float sum falls just below 1
		assertEquals("DBA", analyse("1", "Exposure,1,2,5\nS1,1,2,5\nS2,3,4,10\n", false, "Biomarker\n1\n10\n", false,
				"Exposure,Prior\n1,0.01\n2,0.78\n5,0.21\n"));
		heatmap = download("downloadFreqHeatmap");
		assertTrue(heatmap, heatmap.startsWith(",1.0,2.0,5.0\n1.0,0.0,0.0,0.0\n2.1544346809387207,1.0,1.0,0.0\n"));
		assertTrue(heatmap, heatmap.endsWith("\n10.0,0.0,0.0,2.0\n"));
		// The posteriors are compared within 1e-6, as their sum need not be exactly 1 in floating
		// point.
		assertEquals(1.0, sumOfLastColumn(download("downloadRDprobability")), 1e-6);
	}

	@Test
	public void ecfRunGivesPredictedExposures() throws Exception {
		// the largest measured value a power of ten: it takes the last histogram bin
		assertEquals("ECF", analyse("2", "Predicted\n0.5\n2\n", false, "Biomarker\n0.5\n3.0\n10\n", false, null));
		// All three measured values are counted, so the histogram sums to 3.
		assertEquals(3.0, sumOfLastColumn(download("downloadMBhistogram")), 0);
		assertEquals("success", run("getRevDosimChart"));
		assertEquals("image/png", response.getContentType().split(";")[0]);
		// each measured value is matched with ECFsample predicted values
		assertEquals(30.0, sumOfLastColumn(download("downloadRDhistogram")), 0);
	}

	@Test
	public void badInputBringsBackTheForm() throws Exception {
		ActionProxy proxy = proxy("dosimetry");
		assertEquals("input", proxy.execute());
		// With nothing set, the form yields three field errors and the "input" result.
		assertEquals(3, action.getFieldErrors().size());

		// Priors of 0.5 and 0.7 sum to 1.2, which is rejected.
		assertEquals("input", analyse("1", BINNED, true, VECTOR, false, "Exposure,Prior\n1,0.5\n10,0.7\n"));
		assertTrue(action.getActionErrors().toString().contains("sum of priors is 1.2 not 1"));

		assertEquals("input", analyse("1", BINNED, true, "Biomarker\n0.5\n30\n", false, null));
		assertTrue(action.getActionErrors().toString().contains("higher exposure concentrations"));

		// A measured value of 0 is rejected because it is not positive.
		assertEquals("input", analyse("2", "Predicted\n1\n", false, "Biomarker\n0\n", false, null));
		assertTrue(action.getActionErrors().toString().contains("less than or equal to zero"));
	}

	@Test
	public void noChartBeforeAnAnalysis() throws Exception {
		for (String name : new String[] {"getMeasBioDistrChart", "getFrequencyChart", "getRevDosimChart", "downloadMBhistogram",
				"downloadRDprobability", "downloadFreqHeatmap", "downloadRDhistogram"}) {
			// The whole error list is compared, so each call must leave exactly one action error,
			// the error.nochart text.
			assertEquals(name, "error", run(name));
			assertEquals(name, "[" + action.getText("error.nochart") + "]", action.getActionErrors().toString());
		}
	}

	@Test
	public void examplesDownloadAndRunTogether() throws Exception {
		String binned = download("downloadDsfBinnedDBA");
		String unbinned = download("downloadDsfVectorDBA");
		String vector = download("downloadBmfVector");
		String percentile = download("downloadBmfPerc");
		String priors = download("downloadExpPrior");
		// Each example download is fed back as an upload, covering binned and unbinned files,
		// vector and percentile measurements, and runs with and without priors.
		assertEquals("DBA", analyse("1", binned, true, vector, false, null));
		assertEquals("DBA", analyse("1", binned, true, percentile, true, priors));
		assertEquals("DBA", analyse("1", unbinned, false, vector, false, priors));
	}
}
