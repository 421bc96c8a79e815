/*
 * Singleton that wires itself through ServiceLoader when the class initializes. If an
 * IAsProfilerConfig provider is found, the first one becomes the config. The first RegisterUser
 * and RegisterNet providers become the user and net registers, and every CommonRegister is stored
 * by key. With no config found, no registers are loaded either. Later, init forwards a context to
 * the config, and attachNet sets the net register's parent.
 */
package com.evrirex.lib.xesdebug.asprofiler.no.op;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;

/**
 * 管理器的入口
 */
public class AsProfilerManager implements IAsProfilerConfig {

    private Context context;

    private static AsProfilerManager instance;
    private IAsProfilerConfig config;
    private RegisterNet netRegister;
    private RegisterUser userRegister;
    private Map<String, CommonRegister> registers = new HashMap<>();

    static {
        // Any exception during loading is printed, which can leave the manager partly configured.
        try {
            // 这里管理单例对象
            AsProfilerManager manager = AsProfilerManager.getInstance();

            // 配置器
            ServiceLoader<IAsProfilerConfig> cfgLoader = ServiceLoader.load(IAsProfilerConfig.class);
            if (cfgLoader.iterator().hasNext()) {
                // Calling iterator() again on the same loader yields the first provider again.
                IAsProfilerConfig config = cfgLoader.iterator().next();
                manager.setConfig(config);

                // 用户注册
                Iterator<RegisterUser> userIterator = ServiceLoader.load(RegisterUser.class).iterator();
                if (userIterator.hasNext()) {
                    manager.setUserRegister(userIterator.next());
                }

                // 网络注册
                Iterator<RegisterNet> netIterator = ServiceLoader.load(RegisterNet.class).iterator();
                if (netIterator.hasNext()) {
                    manager.setNetRegister(netIterator.next());
                }

                // 逐个子项目注册
                ServiceLoader<CommonRegister> commonLoader = ServiceLoader.load(CommonRegister.class);
                for (Iterator<CommonRegister> iterator = commonLoader.iterator(); iterator.hasNext();) {
                    CommonRegister register = iterator.next();
                    manager.registerCommon(register);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so concurrent callers share one instance; the static block already creates it
     * when the class loads.
     */
    public synchronized static AsProfilerManager getInstance() {
        if (instance == null) {
            instance = new AsProfilerManager();
        }
        return instance;
    }

    private void setConfig(IAsProfilerConfig config) {
        this.config = config;
    }

    private void setUserRegister(RegisterUser userRegister) {
        this.userRegister = userRegister;
    }

    public void setNetRegister(RegisterNet netRegister) {
        this.netRegister = netRegister;
    }

    /**
     * 初始化
     */
    @Override
    public void init(Context context) {
        // Without a config, init does nothing and the context is not stored.
        if (config != null) {
            config.init(context);
            this.context = context;
        }
    }

    /**
     * 绑定网络管理者
     */
    public void attachNet(RegisterNet parent) {
        // Has no effect when no RegisterNet provider was found.
        if (netRegister != null) {
            netRegister.setParent(parent);
        }
    }

    public void registerCommon(CommonRegister register) {
        if (register != null && !TextUtils.isEmpty(register.getKey())) {
            if (registers == null) {
                registers = new HashMap<>();
            }
            // A later register with the same key replaces the earlier one; null registers and
            // empty keys are skipped.
            registers.put(register.getKey(), register);
        }
    }
}
