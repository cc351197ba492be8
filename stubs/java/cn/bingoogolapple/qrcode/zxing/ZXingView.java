// Stand-in for BGAQRCode's zxing scanner view: the plain QRCodeView stand-in (no camera), inflatable
// from XML. A test hands in a scanned text with deliverScanResult(text).
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;
import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {
    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
