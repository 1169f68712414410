/*
 * Exports the histogram chart stored under RevDoseCHART as CSV, one row per bin giving its lower
 * edge, upper edge and count from series 0, using the same concentration header as the biomarker
 * export.
 */
package alveBex;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Map;

import org.jfree.chart.JFreeChart;
import org.jfree.data.statistics.SimpleHistogramDataset;

public class downloadRDhistogram extends ActionSupport {
	private InputStream fileInputStream;
	
	public InputStream getFileInputStream(){
		return fileInputStream;
	}

	@SuppressWarnings("unchecked")
	@Override
	public String execute() throws Exception {
		Map<String, Object> session = ActionContext.getContext().getSession();
		
		JFreeChart chart = (JFreeChart)session.get("RevDoseCHART");
		
		if(chart == null){
			addActionError(getText("error.nochart"));
			return ERROR;
		}
		
		// The cast succeeds only when the RevDoseCHART dataset is a SimpleHistogramDataset; a
		// chart with another dataset type throws ClassCastException.
		SimpleHistogramDataset rdHistSet = (SimpleHistogramDataset)chart.getXYPlot().getDataset();		
				
		String rdHistString ="Min Concentration,Max Concentration,Frequency";

		// An empty dataset yields only the header, and rows are prefixed with a newline, so there
		// is no trailing newline.
		for(int i=0; i<rdHistSet.getItemCount(0); i++){
				rdHistString = rdHistString+"\n"+rdHistSet.getStartX(0, i)+","+rdHistSet.getEndX(0, i)+","+rdHistSet.getY(0, i);
		}
		
		fileInputStream = new ByteArrayInputStream(rdHistString.getBytes("ISO-8859-1"));
		return SUCCESS;
	}
}
