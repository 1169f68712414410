/*
 * Turns a simulation's biomarker bins, exposure levels and frequency table into a JFreeChart
 * heatmap with logarithmic axes. Each cell (biomarker bin i, exposure j) becomes a
 * SimpleHeatmapBin plus one observation at the flattened index i*exposures.length+j. If every
 * frequency is below 1, all of them are scaled by 1000 before the colour scale is fixed from 0 to
 * the largest value.
 */
package graphGeneration;

import general.constants;
import general.mathUtils;

import melraLix.HeatmapRenderer;
import melraLix.HeatmapScale;
import melraLix.SimpleHeatmapBin;
import melraLix.SimpleHeatmapDataset;
import melraLix.XYHeatmapPlot;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.LogarithmicAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.PaintScale;
import org.jfree.chart.title.Title;

import garneTor.DosimetrySimulationDB;

public class HeatmapPlotInterface {
	
	public static JFreeChart HeatmapChartGen(DosimetrySimulationDB doSim, String mbHead){
		LogarithmicAxis xAxis = new LogarithmicAxis(mbHead);
		LogarithmicAxis yAxis = new LogarithmicAxis(doSim.exposureHeader);
				
		float max = constants.SMALL;
		int totalBins = doSim.biomarkerBinMin.length * doSim.exposures.length;
		SimpleHeatmapDataset mySet = new SimpleHeatmapDataset("Frequencies");
		double[][] xyzData = new double[3][totalBins];
	
		
		//Populate bins
		for(int i = 0; i < doSim.biomarkerBinMin.length; i++){			
			for(int j = 0; j < doSim.exposures.length; j++){		
				double expoLow = 0.0;
				double expoHigh = 0.0;
				// Cell edges in Y sit at log midpoints between neighbouring exposures, and the
				// outer edges use GetLogMidpoint's factor of 3, so a first exposure of 3 gets a
				// lower edge of 3/sqrt(3) ≈ 1.73. Reading exposures[j+1] requires at least two
				// exposures.
				if (j == 0){
					expoLow = mathUtils.GetLogMidpoint(null,doSim.exposures[j]);
					expoHigh = mathUtils.GetLogMidpoint(doSim.exposures[j],doSim.exposures[j+1]);
				}
				else if(j == doSim.exposures.length-1){
					expoLow = mathUtils.GetLogMidpoint(doSim.exposures[j-1],doSim.exposures[j]);
					expoHigh = mathUtils.GetLogMidpoint(doSim.exposures[j],null);
				}
				else{
					expoLow = mathUtils.GetLogMidpoint(doSim.exposures[j-1],doSim.exposures[j]);
					expoHigh = mathUtils.GetLogMidpoint(doSim.exposures[j],doSim.exposures[j+1]);
				}
				// A zero-width biomarker bin must include both of its X bounds, or the
				// SimpleHeatmapBin constructor throws.
				boolean include = false;
				if(doSim.biomarkerBinMax[i].equals(doSim.biomarkerBinMin[i]))
					include= true;
				
				// This writes back into doSim, so the caller's zero lower bound stays replaced by
				// max/3 afterwards; a logarithmic axis cannot show zero.
				if(doSim.biomarkerBinMin[i].equals(0f)){
					
					doSim.biomarkerBinMin[i] = doSim.biomarkerBinMax[i]/3f;
				}
					
				SimpleHeatmapBin myBin = new SimpleHeatmapBin(doSim.biomarkerBinMin[i], doSim.biomarkerBinMax[i], expoLow, expoHigh, true, include, true, false, doSim.exposures[j]);
				
				mySet.addBin(myBin);
				xyzData[0][i*doSim.exposures.length+j] = mathUtils.GetLogMidpoint(doSim.biomarkerBinMin[i],doSim.biomarkerBinMax[i]);
				xyzData[1][i*doSim.exposures.length+j] = doSim.exposures[j];
				xyzData[2][i*doSim.exposures.length+j] = doSim.frequencies[i][j];
				if(max < doSim.frequencies[i][j])
					max = doSim.frequencies[i][j];
				
			}					
		}
		// The frequencies and max are scaled together so the colour scale still spans the data;
		// for example, a top frequency of 0.02 becomes 20.
		if(max < 1){
			max *=1000;
			for(int i = 0; i < doSim.biomarkerBinMin.length; i++){			
				for(int j = 0; j < doSim.exposures.length; j++){		
					xyzData[2][i*doSim.exposures.length+j] = xyzData[2][i*doSim.exposures.length+j]*1000f;
				}
			}
		}
		mySet.addObservations(xyzData);		
		// Cell values are plotted as given rather than divided by bin size.
		mySet.setAdjustForBinSize(false);
		
		HeatmapRenderer renderer =  new HeatmapRenderer();
		PaintScale scale = new HeatmapScale(0, max);		
		renderer.setPaintScale(scale);		
		XYPlot xyPlot = new XYHeatmapPlot(mySet, xAxis, yAxis, renderer);		
		JFreeChart chart = new JFreeChart(xyPlot);
		chart.getLegend().setHorizontalAlignment(Title.DEFAULT_HORIZONTAL_ALIGNMENT);
		chart.getLegend().setVerticalAlignment(Title.DEFAULT_VERTICAL_ALIGNMENT);
		chart.getLegend().setNotify(true);
		
		return chart;		
	}
}
