/*
 * Empty generic base that FsMessageParser extends; it declares no members.
 */
package com.pay.parser;

public abstract class ResultParser<T> {
}
