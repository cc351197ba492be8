/*
 * Shows and edits the signed-in user's profile: it fetches the server copy once, lets the user
 * change nickname, email and head photo, and saves the changes back. Each request is posted under
 * a tag, and the response comes back through whichever parser received it. The parser calls send
 * on success, with values in result[0], or reply with only a message, and both switch on that tag.
 * The activity takes part as a bridge only between afterResume and beforePause. A picked photo is
 * uploaded first, and its returned path is sent as head_pic on the next commit.
 */
package com.zalranex.zhongjunchuang.activity

import android.Manifest
import android.content.Intent
import android.view.View
import com.lzy.okgo.model.HttpParams
import com.zalranex.zhongjunchuang.R
import com.zalranex.zhongjunchuang.bean.LoginUser
import com.zalranex.zhongjunchuang.callback.MainDataParser
import com.zalranex.zhongjunchuang.callback.UserDataParser
import com.zalranex.zhongjunchuang.databinding.UserInfoBinding
import com.zalranex.zhongjunchuang.util.ActivityNavigator
import com.zalranex.zhongjunchuang.util.LoginManager
import com.galsavel.core.bridge.JsBridge
import com.galsavel.core.util.HttpClient
import com.galsavel.core.util.PhotoPopup
import java.io.File

class UserInfoActivity : BaseZjcActivity(), JsBridge, PhotoPopup.ResultCallback {

    private lateinit var userInfoBind: UserInfoBinding
    /**
     * Set only when a getUserInfo response arrives through send, so every resume before that
     * fetches again.
     */
    private var userInfoLoaded = false

    /**
     * The response returns through UserDataParser under the "getUserInfo" tag; the token is null
     * when loginUser is null.
     */
    private fun onChanged() {
        val param = HttpParams("token", loginUser?.token)
        HttpClient.instance.post("getUserInfo", "https://www.mall.example/aosuite/api/app/v1/getUserInfo.jhtml",
                param, UserDataParser.instance)
    }

    override fun initViews() {
        setTitle(R.string.user_info)
        setLayout(R.layout.act_user_info)
        userInfoBind = childBinding as UserInfoBinding
        userInfoBind.setLoginUser(loginUser)
        PhotoPopup.instance.addListener(this)
        // Dismissed once send or reply handles the first getUserInfo response.
        loadDialog.show()
        requestPermissionsIfNeeded(arrayOf<String>(Manifest.permission.CAMERA))
    }

    override fun afterResume() {
        MainDataParser.instance.addBridge(this)
        UserDataParser.instance.addBridge(this)
        // After a successful load, later resumes skip the request and keep the local loginUser.
        if (!userInfoLoaded) onChanged()
    }

    override fun beforePause() {
        MainDataParser.instance.removeBridge(this)
        UserDataParser.instance.removeBridge(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.header ->
                PhotoPopup.instance.show(this, baseBind.container)

            R.id.btn_commit ->
                submitUserInfo()

            R.id.btn_auth ->
                ActivityNavigator.openCareInfo(this, "1264", 4, true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result goes to PhotoPopup and super is not called, so its request codes are the
        // only ones this screen handles.
        PhotoPopup.instance.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Answered through MainDataParser under "fileUpload", whose first value is the stored image
     * path.
     */
    override fun uploadImage(path: String?) {
        val param = HttpParams("fileUpload", File(path))
        loadDialog.show()
        HttpClient.instance.upload("fileUpload", "https://www.mall.example/aosuite/notokenapi/app/v1/picUpload.jhtml",
                param, MainDataParser.instance)
    }

    private fun submitUserInfo() {
        val nickName = userInfoBind.nickNameEdit.text.toString().trim()
        val email = userInfoBind.emailEdit.text.toString().trim()
        // The edits are written into loginUser before the request, and reply does not undo them;
        // they are stored through updateLogin only when "updateUserInfo" succeeds.
        loginUser?.nickname = nickName
        loginUser?.email = email
        val param = HttpParams("token", loginUser?.token)
        param.put("nickname", loginUser?.nickname)
        param.put("email", loginUser?.email)
        // header holds the path from the last "fileUpload" response, so a new photo is saved to
        // the profile only by this commit.
        param.put("head_pic", loginUser?.header)
        loadDialog.show()
        HttpClient.instance.post("updateUserInfo", "https://www.mall.example/aosuite/api/app/v1/updateUserInfo.jhtml",
                param, UserDataParser.instance)
    }

    override fun onDestroy() {
        PhotoPopup.instance.release()
        super.onDestroy()
    }

    override fun send(tag: String, message: String, vararg result: Any?) {
        // Every send must carry an array as its first argument; an empty result throws here,
        // before the tag is checked.
        val values = result[0] as Array<*>
        when (tag) {
            "getUserInfo" -> {
                loadDialog.dismiss()
                val info = values[0] as LoginUser
                // Only these five fields are copied, so the token and any other local fields of
                // loginUser are kept.
                loginUser?.header = info.header
                loginUser?.nickname = info.nickname
                loginUser?.email = info.email
                loginUser?.realName = info.realName
                loginUser?.idCard = info.idCard
                LoginManager.instance.updateLogin(this, loginUser)
                userInfoBind.setLoginUser(loginUser)
                userInfoLoaded = true
            }

            "updateUserInfo" -> {
                loadDialog.dismiss()
                showToast(message)
                LoginManager.instance.updateLogin(this, loginUser)
            }

            "fileUpload" -> {
                loadDialog.dismiss()
                showToast(message)
                // The new path changes only the binding and memory; it is stored by updateLogin
                // only after the next successful commit.
                loginUser?.header = values[0] as String
                userInfoBind.setLoginUser(loginUser)
            }
        }
    }

    override fun reply(tag: String, message: String) {
        when (tag) {
            "getUserInfo",
            "updateUserInfo",
            "fileUpload" -> {
                // The same handling covers all three tags, so a failed first load leaves
                // userInfoLoaded false and the next resume retries.
                loadDialog.dismiss()
                showToast(message)
            }
        }
    }
}
