/*
 * Fetches the heatmap chart stored under FreqCHART for rendering and returns ERROR with the
 * error.nochart message when the session holds none.
 */
package alveBex;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;

import java.util.Map;

import org.jfree.chart.JFreeChart;

public class getFrequencyChart extends ActionSupport {
	private JFreeChart chart;
	
	@SuppressWarnings("unchecked")
	public String execute() throws Exception {
		Map<String, Object> session = ActionContext.getContext().getSession();
		chart =  (JFreeChart) session.get("FreqCHART");
		if(chart == null){
			addActionError(getText("error.nochart"));
			return ERROR;
		}
		return SUCCESS;
	}
	
	/**
	 * Read by the result after execute has returned SUCCESS.
	 */
	public JFreeChart getChart(){
		return chart;
	}
	
}
