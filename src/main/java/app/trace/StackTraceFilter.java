/*
 * Contract for turning one array of stack frames into another.
 */
package app.trace;

/**
 *
 * 对栈帧数组进行过滤，返回处理后的数组。
 *
 */

public interface StackTraceFilter {

    StackTraceElement[] filter(StackTraceElement[] stackTraceElements);

}
