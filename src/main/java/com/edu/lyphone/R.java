package com.edu.lyphone;

public final class R {
}
