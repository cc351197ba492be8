package com.galsavel.core.util.info

import com.galsavel.core.base.BaseApplication

/**
 * The company name shown in the copyright lines: the application's label.
 */
object CompanyInfo {

    @JvmStatic
    val company: String
        get() = BaseApplication.instance.applicationInfo.loadLabel(BaseApplication.instance.packageManager).toString()
}
