/*
 * Base for repositories: holds the TLApi service, turns request parameters into JSON bodies, and
 * subscribes Observables through DefaultTransformer.
 */
package com.elbevio.teacher.live.api;

import com.elbevio.teacher.live.base.http.callback.RxSubscriber;
import com.elbevio.teacher.live.base.http.transformer.DefaultTransformer;
import com.elbevio.teacher.live.base.repository.BaseRepository;
import com.elbevio.teacher.live.common.params.JsonParamsUtils;
import com.elbevio.teacher.live.constant.RequestParamsConstants;
import com.elbevio.teacher.live.managers.TLConnectionManager;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class TLBaseRepository extends BaseRepository implements RequestParamsConstants {

    public TLApi tlApi;


    public TLBaseRepository() {
        // Every repository takes the TLApi held by the TLConnectionManager singleton at
        // construction time.
        tlApi = TLConnectionManager.getInstance().getApi();
    }

    /**
     * 获取json类型
     */
    public static MediaType getMediaType(){
        return MediaType.get("application/json");
    }

    public void addRequestTask(Observable result, RxSubscriber subscriber) {
        // A null Observable or subscriber drops the request without notice; exceptions thrown
        // while subscribing are printed, not rethrown.
        if(result!=null&&subscriber!=null){
            try{
                result.compose(new DefaultTransformer()).subscribe(subscriber);
            }catch (Exception e){
                e.printStackTrace();
            }

        }

    }

    /**
     * map转Body
     */
    public RequestBody getPostRequestBody(Map<String, Object> params){
        String jsonParams= JsonParamsUtils.mapToJsonString(params);
        // The map is serialized by JsonParamsUtils and sent with content type application/json.
        return RequestBody.create(jsonParams, getMediaType());
    }

    /**
     * 请求参数封装
     */
    public RequestBody getPostRequestToBeanBody(Object o){
        // Same as getPostRequestBody, but serializes an arbitrary object instead of a map.
        String jsonParams= JsonParamsUtils.toJsonString(o);
        return RequestBody.create(jsonParams, getMediaType());
    }

    public TLApi getTlApi() {
        return tlApi;
    }
}
