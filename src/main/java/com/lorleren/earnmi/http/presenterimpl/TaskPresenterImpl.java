/*
 * Sends task requests through TaskApi: a filtered, paged list, details, collect, enroll,
 * recommendations, categories, and search history. Most results pass callBackInterceptor first.
 * They are then wrapped in a ListBean, turned into a TaskDetailBean with fastjson, or passed as
 * they are, and handed to mPresenter.updateUi with the observer's tag. collectTask reports to a
 * JsonListener instead. enrollTask passes the raw response string without the interceptor check.
 * getTaskList is tied to mFragment, and every other request to mActivity.
 */
package com.lorleren.earnmi.http.presenterimpl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonObject;
import com.lorleren.earnmi.EarnApplication;
import com.lorleren.earnmi.base.BaseActivity;
import com.lorleren.earnmi.base.BaseFragment;
import com.lorleren.earnmi.base.BasePresenter;
import com.lorleren.earnmi.base.BasePresenterImpl;
import com.lorleren.earnmi.bean.ListBean;
import com.lorleren.earnmi.bean.TaskDetailBean;
import com.lorleren.earnmi.http.HttpManager;
import com.lorleren.earnmi.http.ResponseObserver;
import com.lorleren.earnmi.http.api.TaskApi;
import com.lorleren.earnmi.interfaces.JsonListener;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskPresenterImpl extends BasePresenterImpl {

    public TaskPresenterImpl(BaseActivity mActivity, BasePresenter presenter) {
        super(mActivity, presenter);
    }

    public TaskPresenterImpl(BaseFragment mFragment, BasePresenter presenter) {
        super(mFragment, presenter);
    }

    /**
     * Shows the loading indicator and passes -1 for both class IDs, so neither class key is sent.
     */
    public void getTaskList(int page, String title, int type, boolean isHot, int areaSn, int amountWay, int sex,
                            boolean isNew, boolean isNearby) {
        getTaskList(true, page, title, type, isHot, areaSn, amountWay, sex,
                isNew, isNearby, -1, -1);
    }

    /**
     * Shows the loading indicator and forwards the caller's class IDs; a value of -1 still leaves
     * that key out.
     */
    public void getTaskList(int page, String title, int type, boolean isHot, int areaSn, int amountWay, int sex,
                            boolean isNew, boolean isNearby, int class_one_id, int class_two_id) {
        getTaskList(true, page, title, type, isHot, areaSn, amountWay, sex,
                isNew, isNearby, class_one_id, class_two_id);
    }

    /**
     * Always sends status=1, audit=1, the given page and pre_page=10. type, areaSn and both class
     * IDs use -1 to mean "leave the key out". amountWay and sex are sent even when they are -1.
     * The boolean flags are sent as 1 or 0, so isHot=true becomes isHot=1.
     */
    public void getTaskList(boolean isShowLoading, int page, String title, int type, boolean isHot, int areaSn, int amountWay, int sex,
                            boolean isNew, boolean isNearby, int class_one_id, int class_two_id) {
        Map map = HttpManager.getMap();
        map.put("status", 1);
        map.put("audit", 1);
        map.put("page", page);
        map.put("pre_page", 10);
        if (type != -1) {
            map.put("type", type);
        }
        map.put("isHot", isHot ? 1 : 0);
        if (areaSn != -1) {
            map.put("area_sn", areaSn);
        }
        // The city code comes from EarnApplication.citySn and is parsed to an int. For example,
        // "12" is sent as 12, while a non-numeric value is skipped silently and the request still
        // goes out.
        if (!TextUtils.isEmpty(EarnApplication.citySn)) {
            try {
                map.put("city_sn", Integer.parseInt(EarnApplication.citySn));
            } catch (Exception e) {
            }
        }
        map.put("amount_way", amountWay);
        map.put("sex", sex);
        map.put("is_new", isNew ? 1 : 0);
        map.put("is_nearby", isNearby ? 1 : 0);
        // A null or empty title leaves the "title" key out, so the list is not filtered by title.
        if (!TextUtils.isEmpty(title)) {
            map.put("title", title);
        }
        if (class_one_id != -1) {
            map.put("class_one_id", class_one_id);
        }
        if (class_two_id != -1) {
            map.put("class_two_id", class_two_id);
        }
        // This request is bound to mFragment rather than mActivity, and the caller decides whether
        // loading is shown.
        HttpManager.submitRequest(HttpManager.getInstance().getApiService(TaskApi.class).getTaskList(map), mFragment, isShowLoading, new ResponseObserver<JsonObject>(200000) {
            @Override
            public void onSuccess(JsonObject jsonObject, int tag) {
                if (HttpManager.callBackInterceptor(jsonObject.toString())) {
                    Object object = HttpManager.getResponseData(jsonObject.toString());
                    if (object instanceof JSONArray) {
                        // ListBean receives both the data array and the whole response string.
                        ListBean listBean = new ListBean((JSONArray) object, jsonObject.toString());
                        mPresenter.updateUi(listBean, tag);
                    }
                }
            }
        });
    }

    /**
     * Sends the id. The data must be a JSONObject; its text is parsed again by fastjson into a
     * TaskDetailBean. Data of any other shape gives no update.
     */
    public void getTaskDetails(int taskId) {
        Map map = HttpManager.getMap();
        map.put("id", taskId);
        HttpManager.submitRequest(HttpManager.getInstance().getApiService(TaskApi.class).getTaskDetails(map), mActivity, true, new ResponseObserver<JsonObject>(200001) {
            @Override
            public void onSuccess(JsonObject jsonObject, int tag) {
                if (HttpManager.callBackInterceptor(jsonObject.toString())) {
                    Object object = HttpManager.getResponseData(jsonObject.toString());
                    if (object instanceof JSONObject) {
                        TaskDetailBean taskDetailBean = JSON.parseObject(object.toString(), TaskDetailBean.class);
                        mPresenter.updateUi(taskDetailBean, tag);
                    }
                }
            }
        });
    }

    //收藏任务
    public void collectTask(int taskId, JsonListener jsonListener) {
        // Sends the id, and the raw response goes straight to the listener without a
        // callBackInterceptor check.
        Map map = HttpManager.getMap();
        map.put("id", taskId);
        HttpManager.submitRequest(HttpManager.getInstance().getApiService(TaskApi.class).collectTask(map), mActivity, true, new ResponseObserver<JsonObject>(200002) {
            @Override
            public void onSuccess(JsonObject jsonObject, int tag) {
                HttpManager.stringJsonHandle(mActivity, jsonObject.toString(), null, jsonListener);
            }
        });
    }

    //报名任务
    public void enrollTask(int taskId) {
        // The whole response string goes to updateUi without callBackInterceptor, so the presenter
        // sees every response body, whatever its status.
        Map map = HttpManager.getMap();
        map.put("id", taskId);
        HttpManager.submitRequest(HttpManager.getInstance().getApiService(TaskApi.class).enrollTask(map), mActivity, true, new ResponseObserver<JsonObject>(200003) {
            @Override
            public void onSuccess(JsonObject jsonObject, int tag) {
                mPresenter.updateUi(jsonObject.toString(), tag);
            }
        });
    }

    /**
     * Takes city_sn as an int argument instead of reading EarnApplication.citySn.
     */
    public void recommendTaskList(int city_sn) {
        Map map = HttpManager.getMap();
        map.put("city_sn", city_sn);
        HttpManager.submitRequest(HttpManager.getInstance().getApiService(TaskApi.class).recommendTaskList(map), mActivity, true, new ResponseObserver<JsonObject>(200004) {
            @Override
            public void onSuccess(JsonObject jsonObject, int tag) {
                if (HttpManager.callBackInterceptor(jsonObject.toString())) {
                    Object object = HttpManager.getResponseData(jsonObject.toString());
                    if (object instanceof JSONArray) {
                        ListBean listBean = new ListBean((JSONArray) object, jsonObject.toString());
                        mPresenter.updateUi(listBean, tag);
                    }
                }
            }
        });
    }

    /**
     * The data is cast to JSONArray directly, without the instanceof check used by the other list
     * requests.
     */
    public void classifyList() {
        Map map = HttpManager.getMap();
        HttpManager.submitRequest(HttpManager.getInstance().getApiService(TaskApi.class).classifyList(map), mActivity, true, new ResponseObserver<JsonObject>(200005) {
            @Override
            public void onSuccess(JsonObject jsonObject, int tag) {
                if (HttpManager.callBackInterceptor(jsonObject.toString())) {
                    JSONArray jsonArray = (JSONArray) HttpManager.getResponseData(jsonObject.toString());
                    mPresenter.updateUi(jsonArray, tag);
                }
            }
        });
    }

    /**
     * The history is wrapped in a ListBean the same way as the task list, under tag 200006.
     */
    public void getSearchList() {
        Map map = HttpManager.getMap();
        HttpManager.submitRequest(HttpManager.getInstance().getApiService(TaskApi.class).getSearchList(map), mActivity, true, new ResponseObserver<JsonObject>(200006) {
            @Override
            public void onSuccess(JsonObject jsonObject, int tag) {
                if (HttpManager.callBackInterceptor(jsonObject.toString())) {
                    Object object = HttpManager.getResponseData(jsonObject.toString());
                    if (object instanceof JSONArray) {
                        ListBean listBean = new ListBean((JSONArray) object, jsonObject.toString());
                        mPresenter.updateUi(listBean, tag);
                    }
                }
            }
        });
    }

    /**
     * After callBackInterceptor accepts the response, the Gson JsonObject itself is passed to
     * updateUi, not its string or its extracted data.
     */
    public void delSearchList() {
        Map map = HttpManager.getMap();
        HttpManager.submitRequest(HttpManager.getInstance().getApiService(TaskApi.class).delSearchList(map), mActivity, true, new ResponseObserver<JsonObject>(200007) {
            @Override
            public void onSuccess(JsonObject jsonObject, int tag) {
                if (HttpManager.callBackInterceptor(jsonObject.toString())) {
                    mPresenter.updateUi(jsonObject, tag);
                }
            }
        });
    }

}
