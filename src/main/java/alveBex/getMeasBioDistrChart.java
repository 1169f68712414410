/*
 * Fetches the measured-biomarker histogram stored under MeasBioCHART for rendering, and returns
 * ERROR with the error.nochart text when it is absent.
 */
package alveBex;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;

import java.util.Map;

import org.jfree.chart.JFreeChart;

public class getMeasBioDistrChart extends ActionSupport {
	private JFreeChart chart;

	@SuppressWarnings("unchecked")
	public String execute() throws Exception {
		Map<String, Object> session = ActionContext.getContext().getSession();
		chart = (JFreeChart) session.get("MeasBioCHART");
		if (chart == null) {
			addActionError(getText("error.nochart"));
			return ERROR;
		}
		return SUCCESS;
	}

	/**
	 * Returns null unless execute has found a chart.
	 */
	public JFreeChart getChart() {
		return chart;
	}
}
