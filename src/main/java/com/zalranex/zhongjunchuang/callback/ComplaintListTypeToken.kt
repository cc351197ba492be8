/*
 * Captures List<Complaint> for Gson; used for paged "myComplaints" responses.
 */
package com.zalranex.zhongjunchuang.callback

import com.google.gson.reflect.TypeToken
import com.zalranex.zhongjunchuang.bean.Complaint

class ComplaintListTypeToken : TypeToken<List<Complaint>>()
