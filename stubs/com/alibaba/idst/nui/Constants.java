package com.alibaba.idst.nui;

/** Stand-in for the Alibaba NUI speech SDK's constants: the log level passed to tts_initialize. */
public class Constants {
    public enum LogLevel { LOG_LEVEL_VERBOSE }
}
