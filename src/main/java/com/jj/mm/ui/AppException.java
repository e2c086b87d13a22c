package com.jj.mm.ui;

public class AppException extends RuntimeException {

}
