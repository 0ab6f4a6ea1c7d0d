// Stand-in sample of the core library: testbench top of pci_mt64, with the lines that the generation patches.
module pci_tb;
   wire pci_clk = $$REPLACE_OUTPUT_CLOCK;
   wire sys_clk = $$REPLACE_INPUT_CLOCK;
   defparam
                 u2.trgt_tranx_bar0_data    =  32'h10000000,
                 u2.trgt_tranx_bar1_data    =  32'hfffff2c0;
   defparam
		u3.mem_hit_range = 32'h000fffff,
		u3.io_hit_range = 32'h0000000f;
endmodule
