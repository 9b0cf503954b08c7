/* Replacement for the mtop gateway client's converter (outside SDK, not on a registry): request
 * object fields to an MtopRequest, reply JSON to the OutDo class, with fastjson. */
package mtopsdk.mtop.util;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;

public class MtopConvert {

    /** API_NAME, VERSION, NEED_ECODE and NEED_SESSION describe the call; every other set field is sent */
    public static MtopRequest inputDoToMtopRequest(IMTOPDataObject inputDo) {
        MtopRequest request = new MtopRequest();
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        try {
            for (Class<?> c = inputDo.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    Object value = field.get(inputDo);
                    String name = field.getName();
                    if ("API_NAME".equals(name)) {
                        request.apiName = (String) value;
                    } else if ("VERSION".equals(name)) {
                        request.version = (String) value;
                    } else if ("NEED_ECODE".equals(name)) {
                        request.needEcode = (Boolean) value;
                    } else if ("NEED_SESSION".equals(name)) {
                        request.needSession = (Boolean) value;
                    } else if (value != null && !data.containsKey(name)) {
                        data.put(name, value);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        request.data = JSON.toJSONString(data);
        return request;
    }

    public static BaseOutDo mtopResponseToOutputDO(MtopResponse response, Class<?> outClass) {
        if (response == null || response.getBytedata() == null) {
            return null;
        }
        try {
            return (BaseOutDo) JSON.parseObject(new String(response.getBytedata(), StandardCharsets.UTF_8), outClass);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
