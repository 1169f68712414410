/*
 * Draws a histogram of positive values on a logarithmic x-axis with HistogramBinPerMag bins per
 * decade. The edges span from the power of ten at or below the smallest value to the one at or
 * above the largest, so every observation finds a bin.
 */
package graphGeneration;

import general.constants;
import general.mathUtils;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.LogarithmicAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYBarRenderer;
import org.jfree.data.statistics.SimpleHistogramBin;
import org.jfree.data.statistics.SimpleHistogramDataset;

public class HistogramPlotInterface {
	
	public static JFreeChart HistogramChartGen(Float[] data, String xAxisLabel, String title){	
		LogarithmicAxis xAxis = new LogarithmicAxis(xAxisLabel);
		NumberAxis yAxis = new NumberAxis("Frequency");
		Float[] bins = mathUtils.GenerateLogBins(data, constants.HistogramBinPerMag);
		
		SimpleHistogramDataset myHist = new SimpleHistogramDataset(data.length);
		// Each bin keeps its lower edge and only the last keeps its upper edge, so neighbours
		// share no point; SimpleHistogramDataset rejects overlapping bins.
		for (int i = 0 ; i < bins.length-1; i++)
			myHist.addBin(new SimpleHistogramBin(bins[i], bins[i+1], true, i == bins.length-2));
		// The y-axis shows raw counts rather than counts divided by bin width.
		myHist.setAdjustForBinSize(false);
		
		for(int i =0; i <data.length; i++){
			System.out.println(i);
			myHist.addObservation(data[i]);
		}
		
		XYPlot xyPlot = new XYPlot(myHist, xAxis, yAxis, new XYBarRenderer());
		JFreeChart chart = new JFreeChart(xyPlot);
		chart.removeLegend();
		chart.setTitle(title);

		return chart;
		
	}
}
