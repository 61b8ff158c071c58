package com.service;

/**
 * AllVideoDisplay keeps one, but does its own parsing with org.json.
 */
public class JSONParser {
}
