package jr;

import com.ondot.graph.myspend.data.BarEntry;
import com.ondot.graph.myspend.data.Entry;

import java.util.ArrayList;
import java.util.List;

import kr.ValueFormatter;
import qr.ColorPair;

/** Stand-in for the spend-insights chart library (a modified MPAndroidChart, not served here); the bars of a trend chart, with how they are drawn. */
public class BarDataSet implements nr.IBarDataSet {
    private final List<BarEntry> entries;
    private final String label;
    private boolean drawIcons = true;
    private boolean drawValues = true;
    private int highLightAlpha = 120;
    private int barBorderWidth;
    private ValueFormatter valueFormatter;
    private float valueTextSize = 10f;
    private List<ColorPair> gradientColors = new ArrayList<>();
    private int color = 0xFF9E9E9E;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }

    /** Whether the bars' icons are drawn. */
    public void setDrawIcons(boolean draw) {
        drawIcons = draw;
    }

    /** Whether the bars' values are drawn. */
    public void setDrawValues(boolean draw) {
        drawValues = draw;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    /** The alpha of a highlighted bar's overlay. */
    public void setHighLightAlpha(int alpha) {
        highLightAlpha = alpha;
    }

    /** The width of the bars' border. */
    public void setBarBorderWidth(int width) {
        barBorderWidth = width;
    }

    /** The formatter of the bars' values. */
    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /** The size of the values' text. */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    /** The gradients the bars are filled with. */
    public void setGradientColors(List<ColorPair> gradients) {
        gradientColors = gradients;
    }

    public List<ColorPair> getGradientColors() {
        return gradientColors;
    }

    /** The plain colour of the bars, used without a gradient. */
    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
