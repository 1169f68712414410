/*
 * A plot whose legend comes from fixed legend items when these are set, and otherwise only from
 * the renderer at index 0.
 */
package melraLix;

import org.jfree.chart.LegendItemCollection;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;

public class XYHeatmapPlot extends XYPlot {

	public XYHeatmapPlot(XYDataset mySet, ValueAxis xAxis, ValueAxis yAxis,
			XYItemRenderer renderer) {
		super(mySet, xAxis, yAxis, renderer);
		}
	
	public LegendItemCollection getLegendItems() {
		 if (getFixedLegendItems() != null) {
			 return getFixedLegendItems();
		 }
		 // With no renderer at index 0, the legend is empty.
		 LegendItemCollection result = new LegendItemCollection();
		 XYItemRenderer renderer = getRenderer(0);
		 
		 if (renderer != null) {
			 result = renderer.getLegendItems();
		 }
		 return result;
	}

}
