package me.telnero.catoapi.spigot.config.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记一个配置字段需要与客户端同步
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ConfigSync {
    /**
     * 是否在玩家加入服务器时发送该配置
     */
    boolean syncOnJoin() default true;

    /**
     * 是否在服务端重载配置后发送更新给客户端
     */
    boolean syncOnReload() default true;
}
