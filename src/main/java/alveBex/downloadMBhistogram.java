/*
 * Exports the measured-biomarker histogram stored under MeasBioCHART as CSV, one row per bin
 * giving its lower edge, upper edge and count, all read from series 0 of the chart's dataset.
 */
package alveBex;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Map;

import org.jfree.chart.JFreeChart;
import org.jfree.data.statistics.SimpleHistogramDataset;

public class downloadMBhistogram extends ActionSupport {
	private InputStream fileInputStream;
	
	public InputStream getFileInputStream(){
		return fileInputStream;
	}

	@SuppressWarnings("unchecked")
	@Override
	public String execute() throws Exception {
		Map<String, Object> session = ActionContext.getContext().getSession();
		
		JFreeChart chart = (JFreeChart)session.get("MeasBioCHART");
		
		if(chart == null){
			addActionError(getText("error.nochart"));
			return ERROR;
		}
		
		// The cast needs the chart's dataset to be a SimpleHistogramDataset; any other dataset
		// type throws ClassCastException here.
		SimpleHistogramDataset mbHistSet = (SimpleHistogramDataset)chart.getXYPlot().getDataset();		
				
		String mbHistString ="Min Concentration,Max Concentration,Frequency";

		// With no bins the output is just the header line; each row is joined with a leading
		// newline, so the file has no trailing newline.
		for(int i=0; i<mbHistSet.getItemCount(0); i++){
				mbHistString = mbHistString+"\n"+mbHistSet.getStartX(0, i)+","+mbHistSet.getEndX(0, i)+","+mbHistSet.getY(0, i);
		}
		
		fileInputStream = new ByteArrayInputStream(mbHistString.getBytes("ISO-8859-1"));
		return SUCCESS;
	}
}
