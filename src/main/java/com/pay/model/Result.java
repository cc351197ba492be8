package com.pay.model;

/**
 * The result type of a gateway reply parser.
 */
public class Result {
}
