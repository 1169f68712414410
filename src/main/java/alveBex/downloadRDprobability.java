/*
 * Exports the probability chart stored under RevDoseCHART as CSV with exposure, prior and
 * posterior columns. The chart's dataset must be an XYSeriesCollection that holds series keyed
 * Prior and Posterior.
 */
package alveBex;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Map;

import org.jfree.chart.JFreeChart;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class downloadRDprobability extends ActionSupport {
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
		
		// Any other dataset type, such as a histogram dataset, throws ClassCastException at this
		// cast.
		XYSeriesCollection rdProbSet = (XYSeriesCollection)chart.getXYPlot().getDataset();		
		
		XYSeries prior = rdProbSet.getSeries("Prior");
		XYSeries posterior = rdProbSet.getSeries("Posterior");
		
		String rdProbString ="Exposure Concentration,Prior,Posterior";
		
		// Rows follow the Prior series and take the posterior value at the same index, so both
		// series need the same item count and the same x order; each row's x comes from Prior
		// only.
		for(int i=0; i<prior.getItemCount(); i++){
			rdProbString = rdProbString+"\n"+prior.getX(i)+","+prior.getY(i)+","+posterior.getY(i);
		}
		
		fileInputStream = new ByteArrayInputStream(rdProbString.getBytes("ISO-8859-1"));
		return SUCCESS;
	}
}
