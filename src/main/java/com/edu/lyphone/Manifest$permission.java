package com.edu.lyphone;
