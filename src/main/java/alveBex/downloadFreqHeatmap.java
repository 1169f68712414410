/*
 * Converts the frequency heatmap chart kept in the session under FreqCHART into a CSV grid with
 * one column per exposure and one row per biomarker bin edge. The heatmap items are walked in
 * order and regrouped by exposure into nested maps. Both axes are then sorted, and the grid is
 * written out as ISO-8859-1 bytes for the download stream.
 */
package alveBex;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;

import melraLix.SimpleHeatmapDataset;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jfree.chart.JFreeChart;

public class downloadFreqHeatmap extends ActionSupport {
	private InputStream fileInputStream;
	
	public InputStream getFileInputStream(){
		return fileInputStream;
	}

	@SuppressWarnings("unchecked")
	@Override
	public String execute() throws Exception {
		Map<String, Object> session = ActionContext.getContext().getSession();
		
		JFreeChart chart = (JFreeChart)session.get("FreqCHART");
		
		if(chart == null){
			addActionError(getText("error.nochart"));
			return ERROR;
		}
		
		SimpleHeatmapDataset hmDataset = (SimpleHeatmapDataset)chart.getXYPlot().getDataset();		
		
		Map<Double, Map<Double, Double>> expKeyMap = new HashMap<Double, Map<Double, Double>>();
		Map<Double, Double> bmKeyMap = new HashMap<Double, Double>();
		
		// Item 0 is read unconditionally, so the dataset must hold at least one item.
		Double exposure = hmDataset.getYValue(0, 0);
		
		// Each exposure's map gets 0 at the lower edge of its first bin and, at every bin's upper
		// edge, that bin's Z value; for bins [0,2] with Z 5 and [2,4] with Z 3 the map becomes
		// {0=0, 2=5, 4=3}.
		bmKeyMap.put(hmDataset.getStartXValue(0, 0), 0d);
		bmKeyMap.put(hmDataset.getEndXValue(0, 0), hmDataset.getZValue(0, 0));
		
		// group the heatmap cells by exposure, keyed by biomarker bin edge
		for(int i=0; i<hmDataset.getItemCount(0); i++){
			// A new group starts only when Y differs from the previous item, so items of one
			// exposure must be adjacent; an exposure that appears again later replaces its earlier
			// map.
			if(!exposure.equals(hmDataset.getYValue(0, i))){
				expKeyMap.put(exposure, bmKeyMap);
				exposure = hmDataset.getYValue(0, i);
				bmKeyMap = new HashMap<Double, Double>();
				bmKeyMap.put(hmDataset.getStartXValue(0, i), 0d);
				bmKeyMap.put(hmDataset.getEndXValue(0, i), hmDataset.getZValue(0, i));
			}
			bmKeyMap.put(hmDataset.getEndXValue(0, i), hmDataset.getZValue(0, i));
		}
		// Saves the final group, since no change of exposure follows it inside the loop.
		expKeyMap.put(exposure, bmKeyMap);
		
		List<Double> exps = new ArrayList<Double>(expKeyMap.keySet());
		// Row edges come from one exposure's map, chosen before sorting in HashMap order; an edge
		// missing from another exposure's map is written as the text null.
		List<Double> bms = new ArrayList<Double>(expKeyMap.get(exps.get(0)).keySet());
		
		Collections.sort(exps);
		Collections.sort(bms);
		
		String hmString ="";
		
		// The header row starts with an empty cell so the exposure labels sit above the value
		// columns.
		for(Double expo : exps){
			hmString = hmString + "," + expo;
		}
		
		hmString = hmString + "\n";
		
		for(Double bm : bms){
			hmString= hmString + bm;
			for(Double expo : exps){
				hmString = hmString + "," + expKeyMap.get(expo).get(bm);
			}
			hmString = hmString + "\n";
		}
		fileInputStream = new ByteArrayInputStream(hmString.getBytes("ISO-8859-1"));
		return SUCCESS;
	}
}
