/*
 * Sends HTTP POST requests over HttpURLConnection, either as a sorted form-encoded body (sendPost)
 * or as a multipart upload of text fields and files (realUpload). Both get their connection from
 * getConn. When useIp is set and the SDK's init entity maps the URL's domain to a preset host,
 * getConn connects to that host instead, sends the original domain in the Host header and checks
 * the TLS certificate against that domain. A 200 body is read into a string, other codes become a
 * response with localized error text, and sendPost also follows 3xx redirects by calling itself.
 */
package com.garrora.user.fusion.http;

import android.text.TextUtils;

import com.garrora.user.fusion.R;
import com.garrora.user.fusion.manager.TalAccSdk;
import com.garrora.user.fusion.util.TalAccLoggerFactory;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

public class TalAccBaseHttp {
    static final String CHARSET = "utf-8";
    protected boolean useIp;
    /**
     * Timeouts in milliseconds; sendPost uses them only when the request params carry zero, while
     * realUpload always uses them.
     */
    int CONNECT_TIME = 10000;
    int WRITE_READ_TIME = 10000;

    private String dealResponseResult(InputStream inputStream) throws IOException {
        String resultData;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        try {
            while((len = inputStream.read(buffer)) != -1){
                baos.write(buffer, 0, len);
            }
        } catch (IOException e) {
            TalAccLoggerFactory.getLogger("TalFusion").i("readResponse:" + e);
            throw e;
        }
        // Bytes are decoded with the platform default charset. A read error is logged and
        // rethrown, so a partly read body is never returned.
        resultData = new String(baos.toByteArray());
        return resultData;
    }

    /**
     * Builds the connection without connecting, so callers can still set the method, timeouts and
     * headers. The null arguments to init leave certificate validity to the platform's default
     * trust managers.
     */
    private  HttpURLConnection getConn(URL url) throws Exception {

        SSLContext sslContext = SSLContext.getInstance("SSL");
        sslContext.getServerSessionContext().setSessionTimeout(0);
        // 使用系统默认的证书校验
        sslContext.init(null, null, null);

        HttpURLConnection conn;
        HostnameVerifier hv;
        // The preset host is also looked up on the plain-domain path, but there the verifier gets
        // a null domain, so it only checks the connection's own hostname.
        String host = TalAccSdk.getInstance().getInitEntity().getHost(url.getHost());         //预置host
        //先走ip 域名，如果没有ip，域名请求
        if(useIp && !TextUtils.isEmpty(host)) {
            // Only the first occurrence of the domain in the URL string is replaced, so path and
            // query are kept; a URL on domain D with preset P becomes the same URL on P.
            // replaceFirst treats the domain as a regular expression.
            URL url1 = new URL(url.toString().replaceFirst(url.getHost(), host));
            if ("https".equals(url1.getProtocol())) {
                HttpsURLConnection httpsConn = (HttpsURLConnection) url1.openConnection();
                conn = httpsConn;
                httpsConn.setSSLSocketFactory(sslContext.getSocketFactory());
                // Both values are passed so that a certificate presented for the preset host is
                // checked against the original domain name.
                hv = getHostnameVerifier(host, url.getHost());
                httpsConn.setHostnameVerifier(hv);
            } else {
                conn = (HttpURLConnection) url1.openConnection();
            }
            // Without this header the server would see the preset host rather than the domain it
            // serves.
            conn.setRequestProperty("Host",url.getHost());
        }else{
            boolean https = "https".equals(url.getProtocol());
            URLConnection conn1 = url.openConnection();
            if (https) {
                HttpsURLConnection httpsConn = (HttpsURLConnection)conn1;
                conn = httpsConn;
                httpsConn.setSSLSocketFactory(sslContext.getSocketFactory());
                SSLSocketFactory socketFactory = httpsConn.getSSLSocketFactory();
                System.out.println(socketFactory);
                System.out.println(sslContext.getSocketFactory());
                hv = getHostnameVerifier(host);
                httpsConn.setHostnameVerifier(hv);
            } else {
                conn = (HttpURLConnection)conn1;
            }
        }

        return conn;
    }

    private String lastHost;
    private String lastDomain;
    private HostnameVerifier mHostnameVerifier;
    private SSLSocketFactory mSSLSocketFactory;
    private HostnameVerifier getHostnameVerifier(final String host) {
        return getHostnameVerifier(host, null);
    }

    private HostnameVerifier getHostnameVerifier(final String host, final String domain) {
        // The cached verifier is reused only when both host and domain match the last call;
        // otherwise it and the recorded pair are replaced, so these fields are state shared by
        // every request made through this instance.
        if(mHostnameVerifier == null || !TextUtils.equals(lastHost, host) || !TextUtils.equals(lastDomain, domain)) {
            lastHost = host;
            lastDomain = domain;
            mHostnameVerifier = new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    String expected = hostname;
                    // Substitution happens only when the connection's hostname equals the preset
                    // host: with host P and domain D, a session for P is verified as D, any other
                    // hostname as itself, in each case by the platform default verifier.
                    if (!TextUtils.isEmpty(domain) && TextUtils.equals(host, hostname)) {
                        expected = domain;
                    }
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(expected, session);
                }
            };
        }
        return mHostnameVerifier;
    }

    /**
     * 将参数按key排序后拼接为表单编码的请求体
     *
     * @param data
     * @return 拼接后的字符串，参数为空时返回空串
     */
    private String getRequestData(Map<String, String> data) {
        if (data == null || data.isEmpty()) return "";
        StringBuffer stringBuffer = new StringBuffer();
        try {
            List<String> tempList = new ArrayList<>();
            for (Map.Entry<String, String> entry : data.entrySet()) {
                tempList.add(entry.getKey());
            }
            // Keys are sorted so the body is deterministic, e.g. {b="x y", a=""} gives "a=&b=x+y";
            // null or empty values are sent empty, others go through the one-argument
            // URLEncoder.encode.
            Collections.sort(tempList);
            for (String key : tempList) {
                String value = data.get(key);
                value = TextUtils.isEmpty(value) ? "" : URLEncoder.encode(value);
                stringBuffer.append(key).append("=").append(value).append("&");
            }
            // Drops the trailing "&" left by the loop; the map is non-empty here, so at least one
            // pair was appended.
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        } catch (Exception e) {
            TalAccLoggerFactory.getLogger("TalFusion").i("getReqData:" + e);
        }
        return stringBuffer.toString();
    }

    public TalHttpResponse realUpload(String url, TalHttpRequestParams paramsObj) throws Exception {
        String BOUNDARY = UUID.randomUUID().toString();
        URL URL = new URL(url);
        HttpURLConnection conn = getConn(URL);

        conn.setReadTimeout(WRITE_READ_TIME);                   // 读数据超时
        conn.setConnectTimeout(CONNECT_TIME);                // 连接超时
        conn.setDoInput(true);                                  // 允许输入流
        conn.setDoOutput(true);                                 // 允许输出流
        conn.setUseCaches(false);                               // 不允许使用缓存
        conn.setRequestMethod("POST");                          // 请求方式
        conn.setRequestProperty("Charset", CHARSET);            // 设置编码
        conn.setRequestProperty("connection", "keep-alive");
        conn.setRequestProperty("Content-Type", "multipart/form-data;" + "boundary=" + BOUNDARY);
        //添加报文头
        if(paramsObj.getHeaderParam() != null && !paramsObj.getHeaderParam().isEmpty()) {
            for (Map.Entry<String, String> entry : paramsObj.getHeaderParam().entrySet()) {
                conn.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }

        // Getting the output stream connects, so every request property must already be set above.
        DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
        // 文本参数
        if (paramsObj.getBodyParam() != null) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : paramsObj.getBodyParam().entrySet()) {
                sb.append("--");
                sb.append(BOUNDARY);
                sb.append("\r\n");
                sb.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n");
                sb.append("Content-Type: text/plain; charset=" + CHARSET + "\r\n");
                sb.append("Content-Transfer-Encoding: 8bit" + "\r\n");
                sb.append("\r\n");
                sb.append(entry.getValue());
                sb.append("\r\n");
            }
            dos.write(sb.toString().getBytes());
        }
        // 文件参数
        for (Map.Entry<String, String> entry : paramsObj.getFileParam().entrySet()) {
            // A null path or a missing file aborts the whole upload: the stream is closed, the
            // connection dropped, and a 13202 "param error" response returned without reading any
            // server reply.
            if (entry.getValue() != null && (new File(entry.getValue())).exists()) {
                StringBuffer sb = new StringBuffer();
                sb.append("--");
                sb.append(BOUNDARY);
                sb.append("\r\n");
                // The full path from the map is sent as the filename, and no Content-Type line is
                // written for file parts.
                sb.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + entry.getValue() + "\"\r\n");

                sb.append("\r\n");
                dos.write(sb.toString().getBytes());
                FileInputStream is = new FileInputStream(entry.getValue());
                try {
                    byte[] bytes = new byte[1024];
                    int len = 0;
                    while ((len = is.read(bytes)) != -1) {
                        dos.write(bytes, 0, len);
                    }
                    dos.write("\r\n".getBytes());
                } finally {
                    is.close();
                }
            } else {
                dos.close();
                conn.disconnect();
                return new TalHttpResponse(13202, "param error");
            }
        }
        // 请求结束标志
        byte[] end_data = ("--" + BOUNDARY + "--\r\n").getBytes();
        dos.write(end_data);
        dos.flush();
        // 处理响应
        int res = conn.getResponseCode();
        // Only 200 yields the body; every other status, redirects included, returns the localized
        // network-error text.
        if (res == HttpURLConnection.HTTP_OK) {
            InputStream is = conn.getInputStream();
            try {
                return new TalHttpResponse(res, dealResponseResult(is));
            } finally {
                is.close();
            }
        }else{
            return new TalHttpResponse(res, TalAccSdk.getInstance().getApplication().getResources().getString(R.string.tal_acc_net_error));
        }
    }

    /**
     * post方式请求
     *
     * @param urlStr     请求地址
     * @param paramsObj 请求参数
     * @return 请求结果
     * @throws Exception
     */

    public TalHttpResponse sendPost(String urlStr, TalHttpRequestParams paramsObj) throws Exception {
        byte[] data = getRequestData(paramsObj.getBodyParam()).getBytes();
        URL url = new URL(urlStr);
        HttpURLConnection conn = getConn(url);
        // A zero timeout takes the class default, halved when useIp is set, so 10000 ms becomes
        // 5000 ms. The value is written back into paramsObj, so a redirect call with the same
        // object keeps it instead of halving again.
        if(paramsObj.getCONNECT_TIME() == 0) {
            paramsObj.setCONNECT_TIME(CONNECT_TIME);
            if(useIp && paramsObj.getCONNECT_TIME() > 5){
                paramsObj.setCONNECT_TIME(paramsObj.getCONNECT_TIME() / 2);
            }
        }
        if(paramsObj.getREAD_TIME() == 0) {
            paramsObj.setREAD_TIME(WRITE_READ_TIME);
            if(useIp && paramsObj.getREAD_TIME() > 5){
                paramsObj.setREAD_TIME(paramsObj.getREAD_TIME() / 2);
            }
        }
        conn.setConnectTimeout(paramsObj.getCONNECT_TIME());
        conn.setReadTimeout(paramsObj.getREAD_TIME());
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setUseCaches(false);

        // 请求header
        if (paramsObj.getHeaderParam() != null && !paramsObj.getHeaderParam().isEmpty()) {
            for (Map.Entry<String, String> entry : paramsObj.getHeaderParam().entrySet()) {
                conn.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }

        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        conn.setRequestProperty("Content-Length", String.valueOf(data.length));
        conn.getOutputStream().write(data);
        // This sends the request and blocks until the status line arrives or the read timeout
        // expires.
        int responseCode = conn.getResponseCode();

        TalHttpResponse resp;
        if (responseCode == 200) {

            InputStream inputStream = conn.getInputStream();
            try {
                resp = new TalHttpResponse(responseCode, dealResponseResult(inputStream));
            } finally {
                inputStream.close();
            }
        }else if(responseCode >= 300 && responseCode < 400){
            // A relative Location is resolved against the current URL. The same params are re-sent
            // to the new URL unless it is empty or identical to the one just requested; in that
            // case the status and target are returned as an error.
            String newUrl = conn.getHeaderField("Location");
            if(!TextUtils.isEmpty(newUrl)) newUrl = new URL(url, newUrl).toString();
            if(!TextUtils.isEmpty(newUrl) && !urlStr.equals(newUrl)) {
                return sendPost(newUrl, paramsObj);
            }else {
                return new TalHttpResponse(responseCode,"net error,redirect:"+newUrl);
            }
        }else{
            // Statuses outside 200 and 3xx return the localized server-error text with the
            // original status code.
            resp = new TalHttpResponse(responseCode, TalAccSdk.getInstance().getApplication().getResources().getString(R.string.tal_acc_server_error));
        }
        return resp;
    }

}
