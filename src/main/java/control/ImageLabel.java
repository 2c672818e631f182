/*
 * Draws the icon stretched or shrunk to fill the area inside the insets, centred and in
 * proportion. The sizing flag hides the icon from JLabel while it measures, so preferred and
 * minimum size come from the text and insets alone.
 */
package control;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Label that draws its icon scaled to fit, keeping the aspect ratio. The text is not drawn, and
 * the icon does not change the label's size.
 */
public class ImageLabel extends JLabel {

    /**
     * True only while getPreferredSize or getMinimumSize is running, so getIcon returns null to
     * JLabel's size calculation and nowhere else.
     */
    private boolean sizing;

    @Override
    public Icon getIcon() {
        return sizing ? null : super.getIcon();
    }

    @Override
    public Dimension getPreferredSize() {
        sizing = true;
        try {
            return super.getPreferredSize();
        } finally {
            // Reset in finally so that a throwing measure cannot leave the icon hidden from later
            // painting.
            sizing = false;
        }
    }

    @Override
    public Dimension getMinimumSize() {
        sizing = true;
        try {
            return super.getMinimumSize();
        } finally {
            sizing = false;
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        // The UI delegate no longer paints here, so the opaque background is filled by hand.
        if (isOpaque()) {
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        Icon icon = getIcon();
        if (icon == null || icon.getIconWidth() <= 0 || icon.getIconHeight() <= 0) return;
        Insets insets = getInsets();
        int width = getWidth() - insets.left - insets.right;
        int height = getHeight() - insets.top - insets.bottom;
        // The smaller ratio makes the icon fit both ways: a 200x100 icon in a 100x100 area gives
        // min(0.5, 1.0) = 0.5, drawn 100x50 with y offset 25.
        double scale = Math.min((double) width / icon.getIconWidth(), (double) height / icon.getIconHeight());
        int w = (int) (icon.getIconWidth() * scale);
        int h = (int) (icon.getIconHeight() * scale);
        int x = insets.left + (width - w) / 2;
        int y = insets.top + (height - h) / 2;
        // Only ImageIcon images are scaled, with bilinear smoothing on a copy of the graphics that
        // is then disposed; other icons paint at natural size from the centred corner.
        if (icon instanceof ImageIcon) {
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g2.drawImage(((ImageIcon) icon).getImage(), x, y, w, h, this);
            g2.dispose();
        } else {
            icon.paintIcon(this, g, x, y);
        }
    }
}
