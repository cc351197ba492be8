// Stand-in for BGAQRCode's scan box: holds the sizes the app sets (in pixels). Nothing is drawn,
// as there is no camera preview behind it.
package cn.bingoogolapple.qrcode.core;

public class ScanBoxView {
    private int barcodeRectHeight, rectWidth, rectHeight, cornerLength, cornerSize, tipTextSize, topOffset;

    public int getBarcodeRectHeight() { return barcodeRectHeight; }
    public void setBarcodeRectHeight(int value) { barcodeRectHeight = value; }
    public int getRectWidth() { return rectWidth; }
    public void setRectWidth(int value) { rectWidth = value; }
    public int getRectHeight() { return rectHeight; }
    public void setRectHeight(int value) { rectHeight = value; }
    public int getCornerLength() { return cornerLength; }
    public void setCornerLength(int value) { cornerLength = value; }
    public int getCornerSize() { return cornerSize; }
    public void setCornerSize(int value) { cornerSize = value; }
    public int getTipTextSize() { return tipTextSize; }
    public void setTipTextSize(int value) { tipTextSize = value; }
    public int getTopOffset() { return topOffset; }
    public void setTopOffset(int value) { topOffset = value; }
}
