/*
 * Registers objects that handle server-initiated calls and looks up their handlers by operation
 * type. registerAll reads the target's first interface and builds an RRpcProvider (target, method,
 * request and response types) for each method, using the value of its OperationType annotation as
 * the key. It then sends the new operation types to native code. The static maps are shared by
 * every instance, and registration and lookup take the class lock. RRpcInvoke calls
 * getServiceTarget to find the provider for an incoming request.
 */
package com.alipay.android.iot.iotsdk.transport.rrpc.biz;

import com.alipay.android.iot.iotsdk.transport.rrpc.api.RRpcInvokeContext;
import com.alipay.android.iot.iotsdk.transport.rrpc.api.RRpcProvider;
import com.alipay.android.iot.iotsdk.transport.rrpc.api.RRpcService;
import com.alipay.android.iot.iotsdk.transport.rrpc.jni.RRpcNativeJni;
import com.alipay.mobile.framework.service.annotation.OperationType;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RRpcServiceImpl implements RRpcService {

    /**
     * Operation type to RRpcProvider; the first registration of a type wins.
     */
    private static final Map<String, Object> serviceTargets = new ConcurrentHashMap<String, Object>();
    /**
     * Interfaces already registered, each mapped to Boolean.TRUE.
     */
    private static final Map<Object, Object> targets = new ConcurrentHashMap<Object, Object>();

    private RRpcInvokeContext rRpcInvokeContext = new RRpcInvokeContextImpl();

    public RRpcServiceImpl() {

    }

    @Override
    public void registerAll(Object target) {
        if (null == target) {
            throw new IllegalArgumentException("the serviceImpl is null");
        }

        // Only the first declared interface is used, and any others on the target are ignored.
        Class<?>[] targetInterfaces = target.getClass().getInterfaces();
        if (null == targetInterfaces || targetInterfaces.length == 0 || null == targetInterfaces[0]) {
            throw new IllegalArgumentException("the serviceImpl must implement interface");
        }

        Class<?> interfaceClass = targetInterfaces[0];
        synchronized (RRpcServiceImpl.class) {
            // Registering an interface a second time does nothing, even with a different target
            // object, so the first target stays bound.
            if (targets.containsKey(interfaceClass)) {
                return;
            }
            Method[] methods = interfaceClass.getMethods();
            if (methods == null) {
                throw new IllegalArgumentException("the interface must has method");
            }

            // Sized for every method, so skipped duplicates leave null slots at the end: for three
            // methods with one type already registered, native receives {"a", "b", null}.
            String[] operationTypds = new String[methods.length];
            int opIndex = 0;
            Map<String, Object> newTargets = new ConcurrentHashMap<String, Object>();
            for (Method method : methods) {
                OperationType operationType = method.getAnnotation(OperationType.class);
                // Every interface method, including inherited public ones, needs a non-empty
                // OperationType, or registration stops with IllegalStateException.
                if (operationType == null || operationType.value().isEmpty()) {
                    throw new IllegalStateException("OperationType must be set.");
                }

                String operationTypeString = operationType.value();
                // A type already bound to another method is skipped silently and not sent to
                // native again.
                if (serviceTargets.containsKey(operationTypeString) || newTargets.containsKey(operationTypeString)) {
                    continue;
                }

                // The request type is the first parameter, so a method with no parameters throws
                // ArrayIndexOutOfBoundsException.
                Type requestType = method.getGenericParameterTypes()[0];
                Type responseType = method.getGenericReturnType();
                if (responseType == void.class) {
                    throw new IllegalArgumentException("the method return-type can not be void");
                }

                RRpcProvider rRpcProvider = new RRpcProvider();
                rRpcProvider.setObject(target);
                rRpcProvider.setMethod(method);
                rRpcProvider.setRequestType(requestType);
                rRpcProvider.setResponseType(responseType);
                newTargets.put(operationTypeString, rRpcProvider);
                operationTypds[opIndex] = operationTypeString;
                opIndex++;
            }

            serviceTargets.putAll(newTargets);
            targets.put(interfaceClass, Boolean.TRUE);

            // Native code is told only when at least one new operation type was added.
            if (opIndex > 0) {
                RRpcNativeJni.registerAll(operationTypds);
            }
        }
    }

    /**
     * get the invoke context
     * @return
     */
    @Override
    public RRpcInvokeContext getRRpcInvokeContext() {
        return rRpcInvokeContext;
    }

    static Object getServiceTarget(String operationType) {
        // Returns null for a null or empty type as well as for an unregistered one; RRpcInvoke
        // then throws code 3000.
        if (null == operationType || operationType.isEmpty()) {
            return null;
        }

        synchronized (RRpcServiceImpl.class) {
            return serviceTargets.get(operationType);
        }
    }
}
