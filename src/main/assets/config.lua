spreadid = 10000
