/*
 * Holds the init config returned by the server: the package list and its md5, shared-login
 * clients, preset hosts per domain, heartbeat timing, service switches, carrier one-touch
 * switches, SIM prefetch retries and agreement names. The setters for packages, sim_login and both
 * agreement maps replace null with an empty instance, and those fields start non-null, so their
 * getters never return null. clients, hosts, hb_retry, service_status and onetouch_switch may be
 * null. getHost reads the hosts map and turns any unknown domain into an empty string.
 */
package com.garrora.user.fusion.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * /v1/app/config/init 的返回，缓存在 sp_tal_acc_init_config 中
 */
public class TalAccInitEntity {
    private String pkg_md5;
    /**
     * Starts empty and setPackages turns null into a new empty list, so callers can iterate
     * without a null check.
     */
    private List<String> packages = new ArrayList<>();
    //同账号体系的客户端，没有下发时为 null（不做共享登录）
    private List<String> clients;
    //域名 -> 预置host
    private Map<String, String> hosts = new HashMap<>();
    //心跳间隔，单位秒
    private int hb_interval;
    /**
     * Null until set, with no default instance unlike sim_login, so readers must check it before
     * calling getStart or getStep.
     */
    private HbRetry hb_retry;
    private ServiceStatus service_status;
    private OnetouchSwitch onetouch_switch;
    /**
     * Default instance with a zero retry count and step, so getSim_login returns an object even
     * when the server omitted the block.
     */
    private SimLogin sim_login = new SimLogin();
    /**
     * Both agreement-name maps start empty, and their setters replace null with a new empty map.
     */
    private Map<String, String> user_agreement_name = new HashMap<>();
    private Map<String, String> privacy_agreement_name = new HashMap<>();

    /**
     * 预置host，没有时返回空串
     */
    public String getHost(String domain) {
        // hosts is checked first because setHosts stores null as given; a null domain also
        // short-circuits to no host instead of looking up a null key.
        String host = hosts == null || domain == null ? null : hosts.get(domain);
        // Example: with hosts {"d1":"h1"}, domain "d1" returns "h1", while domain "d2" gets null
        // from the map and so returns "".
        return host == null ? "" : host;
    }

    public String getPkg_md5() {
        return pkg_md5;
    }

    public void setPkg_md5(String pkg_md5) {
        this.pkg_md5 = pkg_md5;
    }

    public List<String> getPackages() {
        return packages;
    }

    public void setPackages(List<String> packages) {
        // Null becomes a new empty list, which keeps getPackages non-null.
        this.packages = packages == null ? new ArrayList<String>() : packages;
    }

    public List<String> getClients() {
        return clients;
    }

    public void setClients(List<String> clients) {
        // Stored as given, so a null from the server stays null rather than becoming an empty
        // list.
        this.clients = clients;
    }

    public Map<String, String> getHosts() {
        return hosts;
    }

    public void setHosts(Map<String, String> hosts) {
        // Unlike the other map setters this keeps null; getHost copes with that, but direct users
        // of getHosts must not assume a non-null map.
        this.hosts = hosts;
    }

    public int getHb_interval() {
        return hb_interval;
    }

    public void setHb_interval(int hb_interval) {
        this.hb_interval = hb_interval;
    }

    public HbRetry getHb_retry() {
        return hb_retry;
    }

    public void setHb_retry(HbRetry hb_retry) {
        this.hb_retry = hb_retry;
    }

    public ServiceStatus getService_status() {
        return service_status;
    }

    public void setService_status(ServiceStatus service_status) {
        this.service_status = service_status;
    }

    public OnetouchSwitch getOnetouch_switch() {
        return onetouch_switch;
    }

    public void setOnetouch_switch(OnetouchSwitch onetouch_switch) {
        this.onetouch_switch = onetouch_switch;
    }

    public SimLogin getSim_login() {
        return sim_login;
    }

    public void setSim_login(SimLogin sim_login) {
        // Null becomes a fresh SimLogin with zero retries, matching the field's initial value.
        this.sim_login = sim_login == null ? new SimLogin() : sim_login;
    }

    public Map<String, String> getUser_agreement_name() {
        return user_agreement_name;
    }

    public void setUser_agreement_name(Map<String, String> user_agreement_name) {
        // Null becomes a new empty map, so getUser_agreement_name is always safe to query.
        this.user_agreement_name = user_agreement_name == null ? new HashMap<String, String>() : user_agreement_name;
    }

    public Map<String, String> getPrivacy_agreement_name() {
        return privacy_agreement_name;
    }

    public void setPrivacy_agreement_name(Map<String, String> privacy_agreement_name) {
        // Same null handling as the user agreement map.
        this.privacy_agreement_name = privacy_agreement_name == null ? new HashMap<String, String>() : privacy_agreement_name;
    }

    /**
     * 心跳失败重试：start 起始间隔，step 递增步长，单位秒
     */
    public static class HbRetry {
        /**
         * Both values are 0 when the server leaves them out.
         */
        private int start;
        private int step;

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }
    }

    /**
     * 服务开关：machine_check 为 1 时发送验证码前需要图形校验，wx_login 为 1 时开放微信登录
     */
    public static class ServiceStatus {
        /**
         * Both switches are ints and read 0 when the server leaves them out.
         */
        private int machine_check;
        private int wx_login;

        public int getMachine_check() {
            return machine_check;
        }

        public void setMachine_check(int machine_check) {
            this.machine_check = machine_check;
        }

        public int getWx_login() {
            return wx_login;
        }

        public void setWx_login(int wx_login) {
            this.wx_login = wx_login;
        }
    }

    /**
     * 各运营商一键登录开关（1 开启）及运营商SDK密钥
     */
    public static class OnetouchSwitch {
        private int mobile;
        private int unicom;
        private int telecom;
        /**
         * The carrier SDK key is kept as delivered and stays null when the config leaves it out.
         */
        private String key;

        public int getMobile() {
            return mobile;
        }

        public void setMobile(int mobile) {
            this.mobile = mobile;
        }

        public int getUnicom() {
            return unicom;
        }

        public void setUnicom(int unicom) {
            this.unicom = unicom;
        }

        public int getTelecom() {
            return telecom;
        }

        public void setTelecom(int telecom) {
            this.telecom = telecom;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    /**
     * 预取手机号的重试次数和间隔（秒）
     */
    public static class SimLogin {
        /**
         * Both values are 0 by default, which is also what a null passed to setSim_login falls
         * back to.
         */
        private int retryCount;
        private int retryStep;

        public int getRetryCount() {
            return retryCount;
        }

        public void setRetryCount(int retryCount) {
            this.retryCount = retryCount;
        }

        public int getRetryStep() {
            return retryStep;
        }

        public void setRetryStep(int retryStep) {
            this.retryStep = retryStep;
        }
    }
}
